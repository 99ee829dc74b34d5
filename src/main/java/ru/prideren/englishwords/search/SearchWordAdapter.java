/*
 * Shows search results as rows of "word - translation" with the category title. Row taps and
 * speak-button taps are sent to a Listener, which the activity implements.
 */
package ru.prideren.englishwords.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import catalog.CatalogWord;

import ru.prideren.polishwords.R;

public class SearchWordAdapter extends RecyclerView.Adapter<SearchWordAdapter.WordViewHolder> {

    private final Listener listener;
    /**
     * Null until setWords is first called; getItemCount treats null as an empty list.
     */
    private List<CatalogWord> words;

    /**
     * Callbacks for a row tap and for the row's speak button.
     */
    interface Listener {
        void onWordClicked(CatalogWord catalogWord);

        void onSpeakRequested(CatalogWord catalogWord);
    }

    SearchWordAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View v = layoutInflater.inflate(R.layout.item_search_word, viewGroup, false);
        return new WordViewHolder(v);
    }

    /**
     * getAdapterPosition returns -1 (NO_POSITION) while a layout is pending, and it may be out of
     * range after a list swap. The bounds check drops such taps instead of throwing.
     */
    private void onWordClick(WordViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < words.size()) {
            listener.onWordClicked(words.get(position));
        }
    }

    private void onSpeakClick(WordViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < words.size()) {
            listener.onSpeakRequested(words.get(position));
        }
    }

    /**
     * Listeners are attached again on every bind. They read the holder's current position at click
     * time rather than i, so a recycled holder reports the right word.
     */
    @Override
    public void onBindViewHolder(WordViewHolder wordViewHolder, int i) {
        CatalogWord catalogWord = words.get(i);
        // A word "dom" with translation "house" is shown as "dom - house".
        wordViewHolder.wordText.setText(catalogWord.getWord() + " - " + catalogWord.getTranslation());
        wordViewHolder.categoryText.setText(catalogWord.getCategoryTitle());

        if (listener != null) {
            wordViewHolder.itemView.setClickable(true);
            wordViewHolder.itemView.setOnClickListener(v -> onWordClick(wordViewHolder, v));
            wordViewHolder.speakButton.setOnClickListener(v -> onSpeakClick(wordViewHolder, v));
        }

    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    /**
     * Keeps the given list by reference and redraws every row. A later change to that list shows
     * up only after another notify.
     */
    void setWords(List<CatalogWord> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {

        private final TextView wordText;
        private final TextView categoryText;
        private final View speakButton;

        WordViewHolder(View itemView) {
            super(itemView);

            wordText = itemView.findViewById(R.id.item_search_word_word);
            categoryText = itemView.findViewById(R.id.item_search_word_category);
            speakButton = itemView.findViewById(R.id.item_search_word_speak);
        }
    }
}
