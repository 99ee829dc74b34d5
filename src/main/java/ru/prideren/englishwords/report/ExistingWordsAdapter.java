/*
 * RecyclerView adapter that shows a list of words, each as a row with its translation in a given
 * language and one icon per entry of its cards list. The list starts empty and is replaced
 * wholesale through setExistingWords, which redraws every row. Taps on a row's chip are routed
 * through the static dispatcher to the listener supplied at construction, which receives the
 * tapped word; the view argument is dropped on the way.
 */
package ru.prideren.englishwords.report;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import study.WordWithCards;

import ru.prideren.data.entities.db.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.catalog.CategoryIconProvider;
import app.catalog.Language;
import app.res.LayoutIds;
import app.res.ViewIds;

import reporting.ExistingWordClickListener;

import ru.prideren.englishwords.widget.CategoryIconsGroup;

public class ExistingWordsAdapter extends RecyclerView.Adapter<ExistingWordsAdapter.ExistingWordViewHolder> {
    /**
     * Starts as an immutable empty list so getItemCount returns 0 before any data arrives; the
     * list passed in later is held by reference.
     */
    private List<WordWithCards> existingWords = Collections.emptyList();
    private final Language translator;
    private final OnWordClickListener listener;

    public interface OnWordClickListener {
        void onWordClick(WordWithCards existingWord);
    }

    public ExistingWordsAdapter(Language translator, OnWordClickListener listener) {
        this.translator = translator;
        this.listener = listener;
    }

    static class ExistingWordViewHolder extends RecyclerView.ViewHolder {
        final TextView translationText;
        final CategoryIconsGroup categoryIcons;
        final View chipView;

        ExistingWordViewHolder(View itemView) {
            super(itemView);
            this.translationText = (TextView) itemView.findViewById(ViewIds.existing_word_translation);
            this.categoryIcons = (CategoryIconsGroup) itemView.findViewById(ViewIds.existing_word_category_icons);
            this.chipView = itemView.findViewById(ViewIds.existing_word_chip);
        }
    }

    @Override
    public ExistingWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ExistingWordViewHolder(inflater.inflate(LayoutIds.item_report_mistake_existing_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ExistingWordViewHolder holder, int position) {
        final WordWithCards word = this.existingWords.get(position);
        // The text shown is the word's translation in the adapter's language, not the word itself.
        holder.translationText.setText(this.translator.getWord(word.word));
        // A new listener is attached on every bind so a recycled row reports the word it currently
        // shows, not the one it was first bound to.
        holder.chipView.setOnClickListener(new ExistingWordClickListener(this, word));
        // Icons follow the order of the cards list, so a word with two cards gets two resource
        // ids.
        List<Integer> iconIds = new ArrayList<>(word.cards.size());
        for (Category category : word.cards) {
            iconIds.add(Integer.valueOf(CategoryIconProvider.getInstance().getIconRes(category)));
        }
        holder.categoryIcons.setIcons(iconIds, true);
    }

    // Entry point used by the chip click listener
    public static void dispatchWordClick(ExistingWordsAdapter adapter, WordWithCards word, View view) {
        adapter.handleWordClick(word, view);
    }

    private void handleWordClick(WordWithCards word, View view) {
        this.listener.onWordClick(word);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setExistingWords(List<WordWithCards> existingWords) {
        this.existingWords = existingWords;
        // Every row is rebound, since the new list may differ in any position or length.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.existingWords.size();
    }
}
