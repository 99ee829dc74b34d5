/*
 * A FrameLayout that inflates a ViewPager2 and drives it with a FlashcardAdapter of StudySession
 * cards, giving its host navigation and list edits. The adapter's close callback goes to an
 * optional CloseListener, and its restart callback scrolls back to the first page. setupAdapter
 * hands the adapter its dependencies and setWords fills it. Page selections reach a
 * PageChangeListener together with the position, the item count and the card.
 */
package ru.prideren.englishwords.browseflashcards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.prefs.AppSettings;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.ui.RobotoTypefaces;
import app.ui.WordPictureLoader;

import cards.CardDisplayOptions;

import ru.prideren.englishwords.widget.WordCardView;

import study.StudySession;

public class CardsListPagerView extends FrameLayout {
    private final ViewPager2 pager;
    private final FlashcardAdapter adapter;
    /**
     * May be null; onClose checks it before forwarding.
     */
    private CloseListener closeListener;

    public CardsListPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardsListPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutIds.view_cards_list_pager, this);
        this.pager = findViewById(ViewIds.cards_pager);
        this.adapter = new FlashcardAdapter(new FlashcardAdapter.Listener() {
            @Override
            public void onClose() {
                if (closeListener != null) {
                    closeListener.onCloseClicked();
                }
            }

            @Override
            public void onRestart() {
                // Animated jump back to the first page.
                pager.setCurrentItem(0, true);
            }
        });
        this.pager.setAdapter(adapter);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        // Each call registers one more callback; earlier ones stay registered, so two calls report
        // every selection twice.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts at -1 so that page 0 is reported; afterwards a page that is selected again in
            // a row is reported only once.
            private int lastPosition = -1;

            @Override
            public void onPageSelected(int position) {
                // Ignores selections while the adapter is empty or when the position is past the
                // current item count.
                if (position >= adapter.getItemCount()
                        || adapter.getItemCount() <= 0
                        || position == lastPosition)
                    return;
                lastPosition = position;
                listener.onCardSelected(position, adapter.getItemCount(), adapter.getCard(position));
            }
        });
    }

    public void setOnCloseClickListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setShowForeignWordFirst(boolean showForeignWordFirst) {
        // Passes the flag straight to the adapter's setCompleted.
        this.adapter.setCompleted(showForeignWordFirst);
    }

    public void moveToNext() {
        // Does nothing on the last page; with five cards at position 4 it stays put.
        if (pager.getCurrentItem() < adapter.getItemCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    public void moveToPrevious() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    public void setWords(List<StudySession> words) {
        this.adapter.setCards(words);
    }

    public void setupAdapter(AppSettings settings,
                             WordPictureLoader pictureLoader,
                             CardDisplayOptions wordColors,
                             RobotoTypefaces robotoTypefaces,
                             WordCardView.CardActions cardActions,
                             WordCardView.ProgressControl progressControl) {
        adapter.bindCallbacks(settings, pictureLoader, wordColors, robotoTypefaces, cardActions, progressControl);
    }

    public int getCurrentPos() {
        return pager.getCurrentItem();
    }

    public StudySession getCurrentWord() {
        // Reads the adapter card at the pager's current position.
        return adapter.getCard(pager.getCurrentItem());
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public void addWord(StudySession session) {
        this.adapter.updateCard(session);
    }

    public void scrollTo(int pos) {
        // Out-of-range positions are ignored; valid ones jump without animation.
        if (pos < 0 || pos >= adapter.getItemCount()) {
            return;
        }
        this.pager.setCurrentItem(pos, false);
    }

    public void removeCurrentWord() {
        // Hands the current position to the adapter's markFlipped.
        this.adapter.markFlipped(pager.getCurrentItem());
    }

    public void removeWord(StudySession session) {
        this.adapter.removeCard(session);
    }

    public interface CloseListener {

        void onCloseClicked();

    }

    public interface PageChangeListener {

        void onCardSelected(int position, int count, StudySession currentSession);

    }
}
