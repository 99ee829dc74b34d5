/*
 * RecyclerView adapter that shows one WordCardView per study session, followed by a final page
 * whose restart and close buttons call the Listener. A flipped flag list is kept aligned index for
 * index with cards: setCards rebuilds it when the size changes and removeCard shortens both lists
 * together. bindCallbacks has to run before card pages are first bound, since card init reads
 * those fields. A bind with a payload, which markFlipped sends, only re-applies the flipped state
 * and does not set the card again.
 */
package ru.prideren.englishwords.browseflashcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.AppSettings;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.ui.RobotoTypefaces;
import app.ui.WordPictureLoader;

import cards.CardDisplayOptions;

import ru.prideren.englishwords.widget.WordCardView;

import study.StudySession;

public class FlashcardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Listener listener;
    private AppSettings settings;
    private WordPictureLoader pictureLoader;
    private CardDisplayOptions audioPlayer;
    private RobotoTypefaces typefaces;
    private WordCardView.CardActions onAnswerListener;
    private WordCardView.ProgressControl onNextListener;
    /**
     * The default is an immutable empty list; a list given to setCards is kept by reference, not
     * copied.
     */
    private List<StudySession> cards = Collections.emptyList();
    private List<Boolean> flipped = Collections.emptyList();
    /**
     * Passed to every card in setCard; setCompleted rebinds all pages so the new value reaches
     * them.
     */
    private boolean completed;

    public FlashcardAdapter(Listener listener) {
        this.listener = listener;
    }

    public StudySession getCard(int position) {
        // Returns null for the finish page position, which equals cards.size(), and for any other
        // out-of-range index.
        if(position >= 0 && position < cards.size()) {
            return cards.get(position);
        }
        return null;
    }

    public void bindCallbacks(AppSettings settings, WordPictureLoader pictureLoader,
                              CardDisplayOptions audioPlayer, RobotoTypefaces typefaces,
                              WordCardView.CardActions onAnswerListener,
                              WordCardView.ProgressControl onNextListener) {
        // Only stores references and does not notify, so pages that are already bound keep their
        // earlier dependencies.
        this.settings = settings;
        this.pictureLoader = pictureLoader;
        this.audioPlayer = audioPlayer;
        this.typefaces = typefaces;
        this.onAnswerListener = onAnswerListener;
        this.onNextListener = onNextListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a word card; every other type, 2 in practice, gets the finish layout.
        if(viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_word_card, parent, false);
            return new CardViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_word_review_finish, parent, false);
            return new FinishViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, List<Object> payloads) {
        if (h instanceof CardViewHolder) {
            StudySession word = cards.get(position);
            CardViewHolder holder = (CardViewHolder) h;
            if (payloads.isEmpty()) {
                // init is skipped for a card that is already attached, so a recycled holder keeps
                // the callbacks it got at first bind.
                if (!holder.card.isAttached()) {
                    holder.card.init(settings, pictureLoader, audioPlayer, typefaces,
                            onAnswerListener, onNextListener);
                }
                holder.card.setCard(word, completed);
                if (flipped.get(position)) {
                    holder.card.refreshCard(false, true);
                }
            } else {
                // Partial bind from markFlipped: refreshCard(true, false) here differs from the
                // full bind's refreshCard(false, true).
                if (flipped.get(position)) {
                    holder.card.refreshCard(true, false);
                }
            }
        } else if (h instanceof FinishViewHolder) {
            FinishViewHolder holder = (FinishViewHolder) h;
            // Click handlers are set again on each bind; the page holds no data of its own.
            holder.restartButton.setOnClickListener(this::onRestartClicked);
            holder.closeButton.setOnClickListener(this::onCloseClicked);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the finish page, which is not shown for an empty deck. Example: 3
        // cards give 4 items, with cards at 0 to 2 and the finish page at 3.
        if (cards.isEmpty()) {
            return 0;
        } else {
            return cards.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    public void removeCard(StudySession studySession) {
        // Matches by word id and removes only the first match; nothing happens when the id is
        // absent.
        for (int i = 0; i < cards.size(); i++) {
            StudySession atIndex = cards.get(i);
            if (atIndex.getWord().getId().equals(studySession.getWord().getId())) {
                // This changes the passed-in list directly, so that list must allow removal.
                // flipped is shortened too, so its indices stay aligned with cards.
                cards.remove(i);
                flipped.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void updateCard(StudySession studySession) {
        for (int i = 0; i < cards.size(); i++) {
            StudySession atIndex = cards.get(i);
            if (atIndex.getWord().getId().equals(studySession.getWord().getId())) {
                // flipped is left as it is, and notifyItemChanged without a payload causes a full
                // rebind, so setCard runs again.
                cards.set(i, studySession);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setCards(List<StudySession> cards) {
        this.cards = cards;
        // flipped is reset only when the size changes, so a new list of the same length keeps the
        // old flags. Example: 5 to 5 keeps them, while 5 to 6 makes all six false.
        if (flipped.size() != cards.size()) {
            flipped = new ArrayList<>(cards.size());
            for (int i = 0; i < cards.size(); i++) {
                flipped.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void markFlipped(int position) {
        this.flipped.set(position, true);
        // The non-null payload makes onBindViewHolder take the partial path; a position outside
        // flipped throws from set.
        notifyItemChanged(position, new Object());
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        notifyDataSetChanged();
    }

    private void onCloseClicked(View v) {
        listener.onClose();
    }

    private void onRestartClicked(View v) {
        listener.onRestart();
    }

    interface Listener {
        void onRestart();

        void onClose();
    }

    /**
     * Holds the finish page's two buttons; a missing id in the layout leaves a null field.
     */
    static class FinishViewHolder extends RecyclerView.ViewHolder {
        final View restartButton;
        final View closeButton;

        public FinishViewHolder(View view) {
            super(view);
            restartButton = view.findViewById(ViewIds.restartButton);
            closeButton = view.findViewById(ViewIds.closeButton);
        }
    }

    /**
     * Holds the page's WordCardView, looked up once when the holder is created.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        final WordCardView card;

        public CardViewHolder(View view) {
            super(view);
            card = view.findViewById(ViewIds.word_card);
        }
    }
}
