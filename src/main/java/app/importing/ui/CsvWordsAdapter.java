/*
 * Builds one flat row list from two word lists, with each section led by a SectionTitle row only
 * when that section has words. The view type of each position comes from the class of the object
 * stored there. Title rows inflate a one-line platform layout and word rows a two-line one. Each
 * setWords or clear call rebuilds the whole list and triggers a full refresh.
 */
package app.importing.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Language;
import app.res.StringIds;

import ru.prideren.data.entities.db.Word;
import study.WordWithTranslations;

/**
 * The csv import preview: a titled section of the words to be added, then a titled section of the
 * words already stored (they are only linked to the category). Rows show word and translation.
 */
public class CsvWordsAdapter extends RecyclerView.Adapter<CsvWordsAdapter.RowHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_WORD = 1;

    private final Language language;
    /**
     * Holds a mix of SectionTitle and Word objects, told apart with instanceof; any other object
     * would be bound as a Word and fail the cast.
     */
    private final List<Object> rows = new ArrayList<>();

    public CsvWordsAdapter(Language language) {
        this.language = language;
    }

    public void setWords(List<Word> newWords, List<WordWithTranslations> existingWords) {
        rows.clear();
        if (!newWords.isEmpty()) {
            // The title carries the section size: three new words give a title formatted with 3.
            rows.add(new SectionTitle(StringIds.import_new_words, newWords.size()));
            rows.addAll(newWords);
        }
        if (!existingWords.isEmpty()) {
            rows.add(new SectionTitle(StringIds.import_existing_words, existingWords.size()));
            for (WordWithTranslations existing : existingWords) {
                // Only the stored Word is listed, and its translation text comes from language,
                // the same way as for new words.
                rows.add(existing.word);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof SectionTitle ? TYPE_TITLE : TYPE_WORD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Title rows use simple_list_item_1, which has no text2, so their holders get a null
        // text2; onBindViewHolder touches only text1 for those rows.
        View view = inflater.inflate(viewType == TYPE_TITLE ? android.R.layout.simple_list_item_1
            : android.R.layout.simple_list_item_2, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof SectionTitle) {
            SectionTitle title = (SectionTitle) row;
            holder.text1.setText(holder.itemView.getContext().getString(title.textRes, title.count));
            // Bold is set only on title holders. RecyclerView reuses holders within one view type,
            // so word rows never inherit the bold typeface.
            holder.text1.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            Word word = (Word) row;
            holder.text1.setText(word.getWord());
            holder.text2.setText(language.getTranslation(word));
        }
    }

    static class SectionTitle {
        /**
         * String resource that takes the count as its format argument.
         */
        final int textRes;
        final int count;

        SectionTitle(int textRes, int count) {
            this.textRes = textRes;
            this.count = count;
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        RowHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(android.R.id.text1);
            text2 = itemView.findViewById(android.R.id.text2);
        }
    }
}
