/*
 * Stacks two WordPager views to present study words as cards: the user swipes the front pager, and
 * the back pager holds the next card. showWord fills the back pager's card, fades and scales it in
 * while fading a centred front pager out, then swaps their roles. It removes the old front, adds a
 * fresh hidden back pager and reports onWordShown after the next layout pass. Page arrivals go to
 * DeckListener, while the card's progress callbacks end a swipe after a short delay, guarded by
 * the delegate's busy flag. configure must run before showWord, which reads the settings and
 * delegate it stores.
 */
package ru.prideren.englishwords.word;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.catalog.WordStatus;

import cards.CardDisplayOptions;

import app.settings.options.LanguageSource;

import app.prefs.AppSettings;

import app.res.LayoutIds;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.widget.WordCardView;

import study.StudySession;

import app.ui.RobotoTypefaces;
import app.ui.WordPictureLoader;

import valterex.WordCardAnimationListener;
import valterex.WordCardViewHolder;
import valterex.WordDeckHideRunnable;
import valterex.WordDeckShowRunnable;

public class WordCardDeckView extends FrameLayout {
    /**
     * Always this view; the first child of the inflated layout becomes the initial front pager.
     */
    private final FrameLayout container;
    private WordPager frontPager;
    private WordPager backPager;
    private WordCardView currentCard;
    private DeckDelegate delegate;
    private RobotoTypefaces typefaces;
    private CardDisplayOptions learningSettings;
    private WordPictureLoader pictureLoader;
    private WordCardView.CardActions cardOptions;
    private DeckListener deckListener;
    /**
     * True after a page is reached by user or animated scrolling, false after a non-animated jump;
     * showWord skips the card animation only when this is false and animations are off.
     */
    private boolean forwardSwipe = true;
    private AppSettings userSettings;

    /**
     * Records how the page was reached, then forwards the side to DeckListener; a direction change
     * highlights the card's swipe hints only while the delegate is active.
     */
    private final WordPager.SwipeListener pagerListener = new WordPager.SwipeListener() {
        @Override
        public void onLeftPageReached(final boolean broadcast) {
            forwardSwipe = broadcast;
            deckListener.onLeftPageSelected();
        }

        @Override
        public void onRightPageReached(final boolean broadcast) {
            forwardSwipe = broadcast;
            deckListener.onRightPageSelected();
        }

        @Override
        public void onDirectionChanged(final WordPager.PageDirection direction) {
            if (currentCard != null && delegate.isActive()) {
                currentCard.setSwipeHintsHighlight(direction);
            }
        }
    };

    public interface DeckDelegate {
        boolean isActive();

        boolean isBusy();

        void setBusy(final boolean busy);

        void onWordShown();

        void onSecondaryAction();

        void onPrimaryAction();
    }

    /**
     * Connects card actions to the deck: next and previous steps finish a swipe, progress start
     * and finish go to the delegate, and enabling progress toggles swiping on the front pager.
     * isComplete always returns false and isSwipeEnabled always returns true.
     */
    private class CardCallback implements WordCardView.ProgressControl {
        @Override
        public void onNextStep() {
            finishSwipeRight();
        }

        @Override
        public void onPreviousStep() {
            finishSwipeLeft();
        }

        @Override
        public void startProgress() {
            delegate.onPrimaryAction();
        }

        @Override
        public void finishProgress() {
            delegate.onSecondaryAction();
        }

        @Override
        public void setProgressEnabled(final boolean enable) {
            frontPager.setSwipeEnabled(enable);
        }

        @Override
        public boolean isProgressActive() {
            return delegate.isActive();
        }

        @Override
        public boolean isComplete() {
            return false;
        }

        @Override
        public boolean isSwipeEnabled() {
            return true;
        }
    }

    public interface DeckListener {
        void onLeftPageSelected();
        void onRightPageSelected();
    }

    public WordCardDeckView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordCardDeckView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = this;
        inflate(context, LayoutIds.view_word_card_deck, this);
    }

    public void configure(final RobotoTypefaces typefaces, final AppSettings userSettings,
                          final WordCardView.CardActions cardOptions,
                          final DeckListener deckListener,
                          final DeckDelegate deckDelegate,
                          final WordPictureLoader pictureLoader,
                          final CardDisplayOptions learningSettings) {
        this.userSettings = userSettings;
        this.cardOptions = cardOptions;
        this.deckListener = deckListener;
        this.delegate = deckDelegate;
        this.typefaces = typefaces;
        this.pictureLoader = pictureLoader;
        this.learningSettings = learningSettings;
    }

    public void setDelegate(final DeckDelegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    public WordCardViewHolder getWordHolder() {
        return currentCard == null ? null : currentCard.getHolder();
    }

    public void showWord(final StudySession session) {
        // On the first call the front pager comes from the layout, and swiping starts enabled only
        // when the session has a word.
        if (frontPager == null) {
            frontPager = (WordPager) container.getChildAt(0);
            frontPager.setSwipeListener(pagerListener);
            frontPager.setSwipeEnabled(session.getWord() != null);
        }

        // Direct path: with animations off and the last page reached without animation, the front
        // pager is kept, the word is reported at once and the pagers do not swap roles.
        if (!userSettings.isEnableAnimation() && !forwardSwipe) {
            frontPager.setSwipeEnabled(session.getWord() != null);
            delegate.onWordShown();
        } else {
            // The back pager is created here on first use, and after that it is replaced after
            // every completed animation.
            if (backPager == null) {
                backPager = (WordPager) LayoutInflater.from(getContext())
                        .inflate(LayoutIds.inc_word_swipe_pager, container, false);
                container.addView(backPager);
            }
            backPager.setVisibility(View.VISIBLE);

            // From here on, currentCard is the back pager's card, so the word set at the end lands
            // on the card being revealed.
            currentCard = backPager.getWordView();

            // Each card view is initialised only once.
            if (!currentCard.isAttached()) {
                currentCard.init(userSettings, pictureLoader, learningSettings, typefaces, cardOptions, new CardCallback());
            }

            // Both pagers are locked during the transition; the end listener turns swiping back on
            // for the new front pager.
            backPager.setSwipeEnabled(false);
            frontPager.setSwipeEnabled(false);

            final ValueAnimator backAnimator = ValueAnimator.ofFloat(0, 1);
            backAnimator.addUpdateListener(new WordCardAnimationListener(this, 0.8f));

            final Animator animator;

            // The front pager fades out only if it is still on its middle page; after a completed
            // swipe it is off-centre, and only the back pager animates.
            if (frontPager.isCentered()) {
                final ObjectAnimator frontAnimator = ObjectAnimator.ofFloat(frontPager, ALPHA, 1, 0);
                final AnimatorSet set = new AnimatorSet();
                set.playTogether(backAnimator, frontAnimator);
                animator = set;
            } else {
                animator = backAnimator;
            }

            // The whole transition lasts 400 ms, using a decelerating curve with factor 2.
            animator.setDuration(400);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // If the delegate became inactive in the meantime, the swap and onWordShown
                    // are skipped and the old front pager stays in the container.
                    if (!delegate.isActive()) {
                        return;
                    }

                    // Swap: the old front is removed, and the back becomes the front and gets the
                    // shared listener. Through onDirectionChanged(CENTERED), that listener also
                    // resets the card's hint highlight. A new invisible back pager is then added
                    // for the next word.
                    container.removeView(frontPager);

                    frontPager = backPager;

                    frontPager.setSwipeListener(pagerListener);
                    frontPager.setSwipeEnabled(true);
                    // The later setting wins, so swiping stays off when the session has no word.
                    frontPager.setSwipeEnabled(session.getWord() != null);

                    backPager = (WordPager) LayoutInflater.from(getContext())
                            .inflate(LayoutIds.inc_word_swipe_pager, container, false);

                    backPager.setVisibility(View.INVISIBLE);
                    container.addView(backPager);

                    // onWordShown waits for the layout that includes the new back pager; the
                    // listener removes itself so it fires only once.
                    container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            delegate.onWordShown();
                        }
                    });
                }
            });

            animator.setInterpolator(new DecelerateInterpolator(2));
            animator.start();
        }

        // With animations on, the swipe buttons on both pagers stay highlighted after release;
        // with animations off they fade back when the finger lifts.
        final boolean word_hint_animation_enabled = userSettings.isEnableAnimation();

        backPager.getWordView().getHolder().swipeLeftButton
                .setKeepStateAfterPress(word_hint_animation_enabled);
        backPager.getWordView().getHolder().swipeRightButton
                .setKeepStateAfterPress(word_hint_animation_enabled);
        frontPager.getWordView().getHolder().swipeLeftButton
                .setKeepStateAfterPress(word_hint_animation_enabled);
        frontPager.getWordView().getHolder().swipeRightButton
                .setKeepStateAfterPress(word_hint_animation_enabled);

        // Runs on both paths, and the foreign-first choice is made afresh on each call.
        currentCard.setCard(session, shouldShowForeign(session.getWord()));
    }

    /**
     * Rebinds the current card in place, without swapping the pagers, and turns swiping back on.
     */
    public void bindWord(final StudySession session) {
        currentCard.setCard(session, shouldShowForeign(session.getWord()));
        frontPager.setSwipeEnabled(true);
    }

    /**
     * Rebinds the session to the current card without choosing a language side.
     */
    public void refreshWord(final StudySession session) {
        currentCard.rebindCard(session);
    }

    /**
     * New words follow the new-word first-language setting, and every other status follows the
     * review setting. FOREIGN gives true, RANDOM gives true about half the time through
     * Math.random() > 0.5, and a null word gives false.
     */
    private boolean shouldShowForeign(final Word word) {
        if (word == null) {
            return false;
        }
        final WordStatus status = word.getStatusEnum();
        return status == WordStatus.NEW && userSettings.getWordNewFirstLanguage() == LanguageSource.FOREIGN ||
                status == WordStatus.NEW && userSettings.getWordNewFirstLanguage() == LanguageSource.RANDOM && Math.random() > 0.5 ||
                status != WordStatus.NEW && userSettings.getWordReviewFirstLanguage() == LanguageSource.FOREIGN ||
                status != WordStatus.NEW && userSettings.getWordReviewFirstLanguage() == LanguageSource.RANDOM && Math.random() > 0.5;
    }

    /**
     * The busy flag drops repeated calls until the delegate clears it. The runnable is posted 220
     * ms later when animations are on, or queued with no delay when they are off.
     */
    private void finishSwipeRight() {
        if (delegate.isBusy()) {
            return;
        }
        delegate.setBusy(true);
        final boolean isEnableAnimation = userSettings.isEnableAnimation();
        currentCard.postDelayed(new WordDeckShowRunnable(this,
                isEnableAnimation), isEnableAnimation ? 220 : 0);
    }

    /**
     * Mirror of finishSwipeRight, posting a WordDeckHideRunnable instead.
     */
    private void finishSwipeLeft() {
        if (delegate.isBusy()) {
            return;
        }
        delegate.setBusy(true);
        final boolean isEnableAnimation = userSettings.isEnableAnimation();
        currentCard.postDelayed(new WordDeckHideRunnable(this,
                isEnableAnimation), isEnableAnimation ? 220 : 0);
    }

    /**
     * Static forwarders so that callbacks holding the deck can scroll the front pager or advance
     * the back pager's entry frame.
     */
    public static void forwardPager(final WordCardDeckView deckView, final boolean forward) {
        deckView.scrollPagerForward(forward);
    }

    public static void backwardPager(final WordCardDeckView deckView, final boolean backward) {
        deckView.scrollPagerBackward(backward);
    }

    public static void animateBackPager(final WordCardDeckView deckView, final float startScale, final ValueAnimator animator) {
        deckView.updateBackPagerFrame(startScale, animator);
    }

    /**
     * Alpha follows the fraction, and scale grows linearly from startScale to 1; with startScale
     * 0.8 and fraction 0.5, alpha is 0.5 and scale is 0.9.
     */
    private void updateBackPagerFrame(final float startScale, final ValueAnimator animator) {
        final float fraction = animator.getAnimatedFraction();

        backPager.setAlpha(fraction);
        final float scale = startScale + (1 - startScale) * fraction;
        backPager.setScaleX(scale);
        backPager.setScaleY(scale);
    }

    /**
     * With animate false the pager reports the page at once instead of scrolling, and
     * pagerListener then sets forwardSwipe to false.
     */
    private void scrollPagerForward(final boolean animate) {
        frontPager.swipeToRightPage(animate);
    }

    private void scrollPagerBackward(final boolean animate) {
        frontPager.swipeToLeftPage(animate);
    }
}
