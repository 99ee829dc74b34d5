/*
 * Presents one study card for a word and runs its answer modes: a plain reveal, a typed answer
 * with up to three tries, and picking one of several variants. The owner calls init with settings,
 * picture loader, quota tracker, typefaces, action callbacks and progress control, then calls
 * setCard or rebindCard for each card. setCard builds the expected-answer request, binds texts and
 * picture through bindCard, wires listeners and sets visibility in updateCardViews. Taps travel
 * through small static listener classes into private handlers that change views and report to
 * CardActions, while ProgressControl is disabled as answer modes open and enabled again on reveal.
 * attemptCount, isReversed, examplesShown and textAnimator are per-card state reset by setCard.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import valterex.WordCardViewHolder;
import valterex.WordRevealMode;
import valterex.WordStatusResources;

import study.StudySession;

import app.prefs.AppSettings;
import cards.CardDisplayOptions;
import app.ui.AnswerChecker;
import app.ui.RobotoTypefaces;
import app.ui.ViewAnimations;
import app.ui.WordPictureLoader;
import app.ui.WordTextUtils;
import app.catalog.Language;
import app.catalog.WordStatus;
import app.settings.options.TranslationMode;
import app.settings.options.TranslationVisibility;
import app.res.ColorRes;
import app.res.DefaultValues;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Example;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.word.SwipeButton;
import ru.prideren.englishwords.word.WordPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordCardView extends FrameLayout {
    /**
     * Set once revealCardContent opens the examples. bindCard reads it to keep the picture overlay
     * off when a card is rebound after reveal, and rebindCard reads it to force the transcription
     * visible. Cleared by setCard.
     */
    private boolean examplesShown;
    /**
     * Expected answer built by WordTextUtils.buildQuestion for the current word and direction. Its
     * hint fills the empty edit field, and checkAnswer and highlightAnswerDiff compare the input
     * against it, so it must be set before bindCard runs.
     */
    private AnswerChecker.CheckRequest answerHint;
    /**
     * Running hint-colour animation from highlightAnswerDiff, or null. It is ended before any new
     * check, any new hint or any user edit, so two animations never act on the edit field's spans
     * at once.
     */
    private Animator textAnimator;
    /**
     * Tries used on this card, shared by both modes. checkAnswer allows three typed tries, but
     * selectVariant acts only while the count is zero, so one typed try blocks the variant pick.
     * Reset by setCard and rebindCard.
     */
    private int attemptCount;
    /**
     * Card bound last. Handlers that get no card of their own, such as example speech and variant
     * picking, read it.
     */
    private StudySession currentCard;
    /**
     * When true, the foreign word is shown first and the translation is the answer; when false,
     * the translation is shown and the word is the answer. It also chooses the input type, the
     * variant texts and which picture strategy turns the overlay on.
     */
    private boolean isReversed;
    final WordCardViewHolder holder = new WordCardViewHolder();
    /**
     * Kept true by transitionListener while an example expand or collapse transition runs;
     * toggleSection ignores taps meanwhile.
     */
    private boolean transitionRunning;

    private WordPictureLoader imageLoader;
    private CardDisplayOptions quotaTracker;
    private AppSettings appPrefs;
    private ProgressControl cardProgressControl;
    private RobotoTypefaces typefaceProvider;
    private CardActions cardActionsListener;

    /**
     * Shared by all instances; only used to compute the four hint colours in highlightAnswerDiff.
     */
    private static final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private boolean ignoreTextChange = true; // false while the text is changed programmatically
    /**
     * Attached by highlightAnswerDiff. When the user edits the field while the hint animation
     * runs, beforeTextChanged ends it, so its end listener removes the spans and restores the
     * cursor before the new text lands.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (ignoreTextChange && textAnimator != null) {
                textAnimator.end();
                textAnimator = null;
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Pause and cancel count as not running, so a paused transition no longer blocks
     * toggleSection.
     */
    private final Transition.TransitionListener transitionListener = new Transition.TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) { transitionRunning = true; }

        @Override
        public void onTransitionEnd(Transition transition) { transitionRunning = false; }

        @Override
        public void onTransitionCancel(Transition transition) { transitionRunning = false; }

        @Override
        public void onTransitionPause(Transition transition) { transitionRunning = false; }

        @Override
        public void onTransitionResume(Transition transition) { transitionRunning = true; }
    };

    public WordCardView(Context context) {
        this(context, null, 0);
    }

    public WordCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this frame before bindViews looks the child views up; in the
     * other order the holder's fields would stay unset.
     */
    public WordCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, LayoutIds.inc_word_swipe, this);
        holder.bindViews(this);
    }

    /**
     * Allows at most three typed tries per card; a fourth call returns at once. Example: after the
     * second wrong try attemptCount is 2, mistakes is 1 and the check button shows 1. On the third
     * wrong try mistakes is 0, and the answer is revealed 700 ms later.
     */
    private void checkAnswer() {
        if (attemptCount >= 3) {
            return;
        }

        attemptCount++;

        int mistakes = 3 - attemptCount;
        String input = holder.editText.getText().toString();
        AnswerChecker.CheckVerdict verdict = AnswerChecker.checkAgainstAnswers(input, answerHint);
        // The raw input is reported for every counted try, whatever the verdict, before any visual
        // feedback.
        cardActionsListener.onAnswerSubmitted(holder.editText.getText().toString(), currentCard, isReversed);

        // Ends a running hint animation first, so its spans and cursor are settled before the
        // verdict colours start.
        if (textAnimator != null) {
            textAnimator.end();
            textAnimator = null;
        }

        Context context = holder.editText.getContext();

        if (verdict == AnswerChecker.CheckVerdict.CORRECT ||
                verdict == AnswerChecker.CheckVerdict.PARTIALLY_CORRECT) {
            // Drops hint spans left on the text before colouring it as accepted.
            holder.editText.getText().clearSpans();

            // Accent marks CORRECT and mainYellow marks PARTIALLY_CORRECT. A new WordCardRefresher
            // is passed as the animation's listener; its onAnimationEnd posts revealWord 150 ms
            // later.
            ViewAnimations.animateTextBackgroundChecked(holder.editText, holder.editText.getCurrentTextColor(),
                    ContextCompat.getColor(context, verdict == AnswerChecker.CheckVerdict.CORRECT ? ColorRes.accent : ColorRes.mainYellow), 400, new WordCardRefresher(this));

            holder.correctIcon.setImageResource(DrawableIds.ic_check);
            holder.correctIcon.setColorFilter(ContextCompat.getColor(context, verdict == AnswerChecker.CheckVerdict.CORRECT ? ColorRes.accent : ColorRes.mainYellow));
            holder.correctIcon.setAlpha(0f);
            holder.correctIcon.setVisibility(VISIBLE);
            holder.correctIcon.animate().alpha(1f).setDuration(200);

            if (verdict == AnswerChecker.CheckVerdict.PARTIALLY_CORRECT) {
                // The start colour is the underline tint's current colour for the field's drawable
                // state, or accent when no tint list is set; from there it fades to mainYellow.
                ColorStateList editTextFullColor = holder.editText.getBackgroundTintList();
                int fib = ContextCompat.getColor(context, ColorRes.accent);
                if (editTextFullColor != null) {
                    fib = editTextFullColor.getColorForState(holder.editText.getDrawableState(), fib);
                }

                ViewAnimations.animateTextBackground(holder.editText,
                        fib, ContextCompat.getColor(context, ColorRes.mainYellow), 400, null);
            }
        } else { // incorrect
            // Shows the tries left; it reaches 0 on the third wrong answer.
            holder.checkButton.setTopRightLabel(String.valueOf(mistakes));
            ViewAnimations.shake(holder.editText, 500);

            // All tries are used. A close icon in textPrimary and a tint fade to textPrimary mark
            // the failure before the delayed reveal.
            if (mistakes == 0) {
                holder.correctIcon.setImageResource(DrawableIds.ic_close);
                holder.correctIcon.setVisibility(VISIBLE);
                holder.correctIcon.setColorFilter(ContextCompat.getColor(context, ColorRes.textPrimary));
                holder.correctIcon.setAlpha(0f);
                holder.correctIcon.animate().alpha(1f).setDuration(200);
                ColorStateList editTextFullColor = holder.editText.getBackgroundTintList();
                int original = ContextCompat.getColor(context, ColorRes.accent);
                if (editTextFullColor != null) {
                    original = editTextFullColor.getColorForState(holder.editText.getDrawableState(), original);
                }
                ViewAnimations.animateTextBackground(holder.editText,
                        original, ContextCompat.getColor(context, ColorRes.textPrimary), 400, null);

                // no attempts left: reveal the answer
                holder.correctIcon.postDelayed(new WordCardRevealRunnable(this), 700);
            }
        }
    }

    /**
     * Shared end of the typed mode. It is reached after a correct answer through
     * WordCardRefresher, or after the third miss through WordCardRevealRunnable. Clicking
     * showTranslationButton runs its listener, which reveals the content with animation and
     * reports onCardShown as tapped. The edit area is then hidden, and progress, which
     * showEditMode disabled, is enabled again.
     */
    final void revealWord() {
        holder.showTranslationButton.callOnClick();
        holder.editWrapper.setVisibility(View.GONE);
        cardActionsListener.onHintShown(holder.editText);

        // Swipe buttons come back only while progress is not complete, as in updateCardViews.
        if (!cardProgressControl.isComplete()) {
            holder.swipeLeftButton.setVisibility(View.VISIBLE);
            holder.swipeRightButton.setVisibility(View.VISIBLE);
        }

        cardProgressControl.setProgressEnabled(true);
    }

    /**
     * Rebuilds the example rows from scratch for the native language, so repeated binds never
     * duplicate rows.
     */
    private void showExamples(Word w) {
        holder.examplesLayout.removeAllViews();
        Language language = appPrefs.getNativeLanguage();

        for (Example example : language.getExamples(w)) {
            View exampleView = LayoutInflater.from(getContext()).inflate(LayoutIds.item_word_example, holder.examplesLayout, false);

            TextView sentenceView = exampleView.findViewById(ViewIds.example_sentence);
            TextView translationView = exampleView.findViewById(ViewIds.example_translation);
            ImageView arrow = exampleView.findViewById(ViewIds.example_arrow);
            View translationContainer = exampleView.findViewById(ViewIds.example_translation_container);

            String sentence = example.getSentence();
            String translation = example.getTranslation();

            // Text between a pair of # marks is bolded before HTML parsing: 'I #ran# home' becomes
            // 'I <b>ran</b> home'.
            sentenceView.setText(Html.fromHtml(sentence.replaceAll("#([^#]+)#", "<b>$1</b>")));

            // Without a translation the row gets no expand click. Its arrow is INVISIBLE, so it
            // still takes its space, and the container stays gone.
            if (TextUtils.isEmpty(translation)) {
                arrow.setVisibility(View.INVISIBLE);
                translationContainer.setVisibility(View.GONE);
            } else {
                arrow.setVisibility(View.VISIBLE);
                translationView.setText(Html.fromHtml(translation.replaceAll("#([^#]+)#", "<b>$1</b>")));
                // Tapping the row expands or collapses its translation through toggleSection.
                exampleView.setOnClickListener(new WordCardImageClickListener(this, translationContainer, arrow));
            }

            // The row's speak button reports this example through onExampleSpoken for currentCard.
            exampleView.findViewById(ViewIds.example_tts)
                    .setOnClickListener(new WordCardItemClickListener(this, example));

            holder.examplesLayout.addView(exampleView);
        }
    }

    // binds info to view
    private void bindCard(StudySession card, boolean animateImage) {
        // Without a word nothing is bound, and the texts from the previous card stay in place.
        if (holder == null || card.getWord() == null) {
            return;
        }

        final Word w = card.getWord();
        final Language nl = appPrefs.getNativeLanguage();

        // header
        List<String> hintList = new ArrayList<>();

        // With DefaultValues.falseValue set, the header shows one review-category hint: the first
        // category with text and a preferred key, otherwise the first category with text. Example:
        // Food (not preferred) then Verbs (preferred) gives Verbs. Otherwise every new-card
        // category text is listed, with empty texts kept.
        if (DefaultValues.falseValue && !card.getReviewCards().isEmpty()) {
            for (Category c : card.getReviewCards()) {
                String hint = nl.getText(c);
                if (TextUtils.isEmpty(hint)) {
                    continue;
                }

                if (Category.getPreferredKeys().contains(c.getKey())) {
                    hintList = Collections.singletonList(hint);
                    break;
                }

                if (hintList.isEmpty()) {
                    hintList = Collections.singletonList(hint);
                }
            }
        } else if (!DefaultValues.falseValue && !card.getNewCards().isEmpty()) {
            for (Category c : card.getNewCards()) {
                hintList.add(nl.getText(c));
            }
        }

        // Joined with ', ', so two categories read 'Food, Verbs'; an empty list gives an empty
        // header.
        holder.topHintText.setText(TextUtils.join(", ", hintList));

        holder.statusLabel.setText(WordStatusResources.getStatusText(w, getContext(), false));
        holder.statusIcon.setBackgroundResource(WordStatusResources.getStatusIconRes(w));

        // The trimmed native translation feeds both the front view and the revealed translation
        // view.
        String translation = nl.getWord(w).trim();
        holder.translationText.setText(translation);
        holder.translation1Text.setText(translation);

        // With the flag set, sizes are fixed in sp. Otherwise WordTextUtils computes a pixel size
        // from the text length, so texts of different lengths can get different sizes.
        if (DefaultValues.falseValue) {
            holder.translationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            holder.translation1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            holder.translationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordTextUtils.getTextSize(getContext(), translation.length()));
            holder.translation1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordTextUtils.getTextSize(getContext(), translation.length()));
        }

        SpannableStringBuilder trimmedWord = WordTextUtils.buildTrimmedWord(w, appPrefs, getContext());
        holder.wordText.setText(trimmedWord);

        if (DefaultValues.falseValue) {
            holder.wordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        } else {
            holder.wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordTextUtils.getAdaptiveTextSize(getContext(), trimmedWord.length()));
        }

        // The transcription text is set here even while it is hidden; updateCardViews and
        // rebindCard later choose its visibility from whether it is empty.
        SpannableStringBuilder transcription = WordTextUtils.buildTranscription(w, appPrefs, getContext());
        holder.transcriptionText.setText(transcription);
        holder.transcriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WordTextUtils.getMediumTextSize(getContext(), transcription.length()));

        // Picture handling depends on three inputs: whether the word has a picture id, the quota
        // state and the display strategy.
        final boolean hasImage = w.getPictureId() != null;
        final CardDisplayOptions.QuotaState quota = quotaTracker.getState();

        // The picture is loaded only when the quota allows it and the strategy is not DISABLE.
        if (hasImage
                && quota == CardDisplayOptions.QuotaState.AVAILABLE
                && appPrefs.getPictureDisplayStrategy() != TranslationVisibility.DISABLE) {
            imageLoader.showWordPicture(w, holder.pictureView, null);
        }

        // The strategy decides whether the overlay starts on. SHOW_WITH_FOREIGN_WORD turns it on
        // for non-reversed cards and SHOW_WITH_TRANSLATION for reversed ones, unless examples are
        // already shown, and SHOW_WHEN_CARD_IS_OPEN always turns it on. revealCardContent later
        // turns it off for the same cases.
        if (hasImage && quota == CardDisplayOptions.QuotaState.AVAILABLE) {
            switch (appPrefs.getPictureDisplayStrategy()) {
                case SHOW_ALWAYS:
                    holder.pictureView.setOverlayVisible(false, false);
                    holder.pictureView.setVisibility(VISIBLE);
                    break;
                case SHOW_WITH_FOREIGN_WORD:
                    if (examplesShown) {
                        holder.pictureView.setOverlayVisible(false, false);
                    } else {
                        holder.pictureView.setOverlayVisible(!isReversed, false);
                    }
                    holder.pictureView.setVisibility(VISIBLE);
                    break;
                case SHOW_WITH_TRANSLATION:
                    if (examplesShown) {
                        holder.pictureView.setOverlayVisible(false, false);
                    } else {
                        holder.pictureView.setOverlayVisible(isReversed, false);
                    }
                    holder.pictureView.setVisibility(VISIBLE);
                    break;
                case SHOW_WHEN_CARD_IS_OPEN:
                    holder.pictureView.setOverlayVisible(true, false);
                    holder.pictureView.setVisibility(VISIBLE);
                    break;
                case DISABLE:
                    holder.pictureView.setVisibility(GONE);
                    break;
            }
            // In this case the picture takes no clicks and the hide button stays hidden.
            holder.pictureView.setOnClickListener(null);
            holder.pictureHideButton.setVisibility(View.GONE);
        } else if (hasImage
                && quota == CardDisplayOptions.QuotaState.LIMIT_REACHED
                && appPrefs.getPictureDisplayStrategy() != TranslationVisibility.DISABLE) {
            // With the quota used up, a limit notice replaces the picture. Tapping it reports
            // onCardClosed, the hide button calls onCancelClick, and progress is started.
            holder.pictureView.setVisibility(VISIBLE);
            holder.pictureView.showPicturesLimit();

            holder.pictureView.setOnClickListener(new WordCardCloseClickListener(this));
            holder.pictureHideButton.setVisibility(View.VISIBLE);

            cardProgressControl.startProgress();
        } else {
            // Any other case, such as no picture or a reached limit under DISABLE, hides both the
            // picture and the hide button.
            holder.pictureView.setVisibility(View.GONE);
            holder.pictureHideButton.setVisibility(View.GONE);
        }

        // Clearing the field removes the previous card's input. The hint comes from answerHint,
        // which setCard or rebindCard builds before this runs.
        holder.editText.setText("");
        holder.editText.setHint(answerHint.hint);

        showExamples(w);

        // setupClickListeners always passes false, so the rows fade in here whenever animations
        // are enabled.
        if (!animateImage) {
            animateExamples();
        }
    }

    /**
     * Binds the card first, then attaches handlers only when it has a word. Each listener holds
     * this view and the card it was made for, so it reports that card.
     */
    private void setupClickListeners(final StudySession card) {
        bindCard(card, false);

        if (card.getWord() != null) {
            holder.menuButton.setOnClickListener(new WordCardSpeakClickListener(this, card));

            holder.speakButton.setOnClickListener(new WordCardRemoveClickListener(this, card));

            holder.wordText.setOnClickListener(new WordCardEditClickListener(this, card));

            holder.showTranslationButton.setOnClickListener(new WordCardTranslateClickListener(this, card));

            holder.keyboardButton.setOnClickListener(new WordCardSaveClickListener(this, card));

            holder.showSelectionButton.setOnClickListener(new WordCardAddClickListener(this, card));

            holder.hintButton.setOnClickListener(new WordCardNoteClickListener(this, card));

            // The label 3 restores the count of typed tries left for the new card.
            holder.checkButton.setOnClickListener(new WordCardOptionClickListener(this));
            holder.checkButton.setTopRightLabel(String.valueOf(3));
            holder.editText.setOnEditorActionListener(new WordCardEditorActionListener(this));

            holder.pictureHideButton.setOnClickListener(new WordCardMenuClickListener(this));
        }
    }

    private String getResourceString(int id) { return getResources().getString(id); }

    /**
     * Flips a section between visible and gone, animating the examples layout with an
     * AutoTransition when animations are enabled.
     */
    private void toggleSection(final View view, ImageView arrow, View header) {
        if (transitionRunning) {
            return;
        }

        boolean show = view.getVisibility() != View.VISIBLE;
        boolean animate = appPrefs.isEnableAnimation();

        if (show) {
            view.setVisibility(VISIBLE);

            if (animate) {
                Transition transition = new AutoTransition();
                transition.addListener(transitionListener);
                TransitionManager.beginDelayedTransition(holder.examplesLayout, transition);
            }
        } else {
            if (animate) {
                Transition transition = new AutoTransition();
                transition.addListener(transitionListener);
                TransitionManager.beginDelayedTransition(holder.examplesLayout, transition);
            }
            view.setVisibility(GONE);
        }

        // The arrow rotates to 180 degrees when shown and back to 0 when hidden; a duration of 0
        // applies the turn at once when animations are off.
        arrow.animate().rotation(show ? 180 : 0).setInterpolator(new DecelerateInterpolator()).setDuration((long)(animate ? 400 : 0));
    }

    /**
     * Static entry points for the top-level WordCard* listener classes of this package.
     */
    static void callShowEditClick(WordCardView view, StudySession elem, View v) { view.onShowEditClick(elem, v); }
    static void callCancelClick(WordCardView view, View v) { view.onCancelClick(v); }
    static void callSkipClick(WordCardView view, StudySession elem, View v) { view.onSkipClick(elem, v); }
    static boolean callEditorAction(WordCardView view, TextView v, int actionId, KeyEvent e) { return view.onEditorAction(v, actionId, e); }
    static void callNextClick(WordCardView view, View v) { view.onNextClick(v); }
    static void callPreviousClick(WordCardView view, View v) { view.onPreviousClick(v); }
    static void callToggleSection(WordCardView view, View section, ImageView arrow, View header) { view.toggleSection(section, arrow, header); }
    static void callExampleAction(WordCardView view, Example ex, View v) { view.onExampleAction(ex, v); }
    static void callCloseClick(WordCardView view, View v) { view.onCloseClick(v); }
    static void callEditClick(WordCardView view, StudySession elem, View v) { view.onEditClick(elem, v); }
    static void callSubmitClick(WordCardView view, View v) { view.onSubmitClick(v); }
    static void callRepeatClick(WordCardView view, StudySession elem, View v) { view.onRepeatClick(elem, v); }
    static void callRevealAction(WordCardView view) { view.revealWord(); }
    static void callRevealClick(WordCardView view) { view.onRevealClick(); }
    static void callEditWordClick(WordCardView view, StudySession elem, View v) { view.onEditWordClick(elem, v); }
    static void callCardAction(WordCardView view, StudySession elem, View v) { view.onCardAction(elem, v); }
    static void callVariantClick(WordCardView view, int tag, String word, View v) { view.onVariantClick(tag, word, v); }
    static void callDeleteClick(WordCardView view, StudySession elem, View v) { view.onDeleteClick(elem, v); }

    /**
     * Posted from checkAnswer after the last miss, to call revealWord 700 ms later.
     */
    private static final class WordCardRevealRunnable implements Runnable {
        private final WordCardView c;
        WordCardRevealRunnable(WordCardView cv) { c = cv; }
        @Override public void run() { c.revealWord(); }
    }

    /**
     * Posted from selectVariant, so the highlighted variants stay in view for 650 ms before
     * onRevealClick.
     */
    private static final class WordCardVariantRevealRunnable implements Runnable {
        private final WordCardView c;
        WordCardVariantRevealRunnable(WordCardView cv) { c = cv; }
        @Override public void run() { c.onRevealClick(); }
    }

    /**
     * Set on showTranslationButton and routed to onRepeatClick. revealWord, onRevealClick and the
     * flagged setCard reach the same path by clicking that button.
     */
    private static final class WordCardTranslateClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardTranslateClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onRepeatClick(card, v); }
    }

    /**
     * Set on checkButton; each tap counts as one typed try.
     */
    private static final class WordCardOptionClickListener implements OnClickListener {
        private final WordCardView c;
        WordCardOptionClickListener(WordCardView cv) { c = cv; }
        @Override public void onClick(View v) { c.onSubmitClick(v); }
    }

    /**
     * Set on the edit field, so the keyboard's done action also counts as a try.
     */
    private static final class WordCardEditorActionListener implements TextView.OnEditorActionListener {
        private final WordCardView c;
        WordCardEditorActionListener(WordCardView cv) { c = cv; }
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return c.onEditorAction(v, actionId, event);
        }
    }

    /**
     * Set on the picture only while the limit notice is shown.
     */
    private static final class WordCardCloseClickListener implements OnClickListener {
        private final WordCardView c;
        WordCardCloseClickListener(WordCardView cv) { c = cv; }
        @Override public void onClick(View v) { c.onCloseClick(v); }
    }

    /**
     * Carries the variant's index and shown text, fixed when updateCardViews lists the variants.
     */
    private static final class WordCardTaggedClickListener implements OnClickListener {
        private final WordCardView c;
        private final int tag;
        private final String word;
        WordCardTaggedClickListener(WordCardView cv, int t, String w) { c = cv; tag = t; word = w; }
        @Override public void onClick(View v) { c.onVariantClick(tag, word, v); }
    }

    private static final class WordCardItemClickListener implements OnClickListener {
        private final WordCardView c;
        private final Example ex;
        WordCardItemClickListener(WordCardView cv, Example elem) { c = cv; ex = elem; }
        @Override public void onClick(View v) { c.onExampleAction(ex, v); }
    }

    /**
     * Passes the translation container and arrow of one example row to toggleSection.
     */
    private static final class WordCardImageClickListener implements OnClickListener {
        private final WordCardView c;
        private final View ex;
        private final ImageView ar;
        WordCardImageClickListener(WordCardView cv, View e, ImageView a) { c = cv; ex = e; ar = a; }
        @Override public void onClick(View v) { c.toggleSection(ex, ar, v); }
    }

    /**
     * Set on hintButton; routes to onShowEditClick, which writes the best-matching hint into the
     * edit field.
     */
    private static final class WordCardNoteClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardNoteClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onShowEditClick(card, v); }
    }

    /**
     * Set on keyboardButton; routes to onEditWordClick, which opens typed-answer mode.
     */
    private static final class WordCardSaveClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardSaveClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onEditWordClick(card, v); }
    }

    /**
     * Set on menuButton; routes to onCardAction.
     */
    private static final class WordCardSpeakClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardSpeakClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onCardAction(card, v); }
    }

    /**
     * Set on pictureHideButton; routes to onCancelClick.
     */
    private static final class WordCardMenuClickListener implements OnClickListener {
        private final WordCardView c;
        WordCardMenuClickListener(WordCardView cv) { c = cv; }
        @Override public void onClick(View v) { c.onCancelClick(v); }
    }

    /**
     * Set on swipeRightButton; routes to onNextClick.
     */
    private static final class WordCardHeaderClickListener implements OnClickListener {
        private final WordCardView c;
        WordCardHeaderClickListener(WordCardView cv) { c = cv; }
        @Override public void onClick(View v) { c.onNextClick(v); }
    }

    /**
     * Set on swipeLeftButton; routes to onPreviousClick.
     */
    private static final class WordCardFlagClickListener implements OnClickListener {
        private final WordCardView c;
        WordCardFlagClickListener(WordCardView cv) { c = cv; }
        @Override public void onClick(View v) { c.onPreviousClick(v); }
    }

    /**
     * Set on showSelectionButton; routes to onSkipClick, which opens variant mode.
     */
    private static final class WordCardAddClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardAddClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onSkipClick(card, v); }
    }

    /**
     * Set on speakButton; routes to onEditClick.
     */
    private static final class WordCardRemoveClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardRemoveClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onEditClick(card, v); }
    }

    /**
     * Set on wordText; routes to onDeleteClick.
     */
    private static final class WordCardEditClickListener implements OnClickListener {
        private final WordCardView c;
        private final StudySession card;
        WordCardEditClickListener(WordCardView cv, StudySession elem) { c = cv; card = elem; }
        @Override public void onClick(View v) { c.onDeleteClick(card, v); }
    }

    /**
     * Reports against currentCard, the card bound last.
     */
    private void onExampleAction(Example ex, View v) {
        cardActionsListener.onExampleSpoken(currentCard, ex);
    }

    private void onCloseClick(View v) {
        cardActionsListener.onCardClosed();
    }

    private void onCardAction(StudySession elem, View v) { cardActionsListener.onCardMenuAction(elem); }

    private void onEditClick(StudySession elem, View v) { cardActionsListener.onCardEdited(elem); }

    /**
     * Reports onCardEdited, as onEditClick does.
     */
    private void onDeleteClick(StudySession elem, View v) { cardActionsListener.onCardEdited(elem); }

    /**
     * Reveals with animation and reports manuallyTapped as true; refreshCard sends the same
     * callback with false.
     */
    private void onRepeatClick(StudySession elem, View v) {
        revealCardContent(true);
        cardActionsListener.onCardShown(elem, isReversed, true);
    }

    /**
     * Notifies first, passing the edit field, then shows the edit area and disables swipes until
     * revealWord.
     */
    private void onEditWordClick(StudySession elem, View v) {
        cardActionsListener.onEditStarted(elem, holder.editText);
        showEditMode();
    }

    private void onShowEditClick(StudySession elem, View v) { highlightAnswerDiff(elem.getWord()); }

    /**
     * Notifies before switching to variant mode.
     */
    private void onSkipClick(StudySession elem, View v) {
        cardActionsListener.onCardSkipped(elem);
        showVariantsMode();
    }

    private void onSubmitClick(View v) {
        checkAnswer();
    }
    /**
     * Only IME_ACTION_DONE counts as a try and is consumed; other actions return false, so the
     * default handling runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkAnswer();
            return true;
        }
        return false;
    }

    /**
     * Reports the cancel, then hides the picture and its hide button with a delayed transition on
     * the container.
     */
    private void onCancelClick(View v) {
        cardActionsListener.onCardCancelled();
        TransitionManager.beginDelayedTransition(holder.container);
        holder.pictureView.setVisibility(GONE);
        holder.pictureHideButton.setVisibility(View.GONE);
    }

    /**
     * Ends variant mode, but acts only while ProgressControl reports progress active. Unlike
     * revealWord, it hides the variants layout and sends no onHintShown.
     */
    private void onRevealClick() {
        if (cardProgressControl.isProgressActive()) {
            holder.showTranslationButton.callOnClick();
            holder.variantsLayout.setVisibility(View.GONE);

            if (!cardProgressControl.isComplete()) {
                holder.swipeLeftButton.setVisibility(View.VISIBLE);
                holder.swipeRightButton.setVisibility(View.VISIBLE);
            }

            cardProgressControl.setProgressEnabled(true);
        }
    }

    private void onVariantClick(int tag, String word, View v) {
        selectVariant(tag, word, holder.variantsLayout);
    }

    /**
     * The swipe buttons advance or step back through ProgressControl.
     */
    private void onNextClick(View v) { cardProgressControl.onNextStep(); }
    private void onPreviousClick(View v) { cardProgressControl.onPreviousStep(); }

    /**
     * Only the first pick per card counts, and an index past currentCard.getWords() is ignored
     * without using the try. Words are matched by id: picking index 1 when index 3 holds the
     * card's word marks 1 as wrong and 3 as right.
     */
    private void selectVariant(final int i, final String translation, final WordVariantsSelectionLayout variants) {
        if (attemptCount >= 1) {
            return;
        }

        List<Word> wordList = currentCard.getWords();
        if (wordList.size() <= i) {
            return;
        }

        attemptCount++;
        // The chosen text is reported before the highlights are drawn.
        cardActionsListener.onAnswerChecked(translation, currentCard, isReversed);

        final Word originalWord = currentCard.getWord();
        Word guessedWord = wordList.get(i);
        boolean isCorrect = originalWord.getId().equals(guessedWord.getId());

        variants.highlightVariant(i, isCorrect);

        if (!isCorrect) {
            for (int k=0;k<wordList.size(); k++) {
                if (wordList.get(k).getId().equals(originalWord.getId())) {
                    variants.highlightVariant(k, true);
                    break;
                }
            }
        }
        variants.postDelayed(new WordCardVariantRevealRunnable(this), 650);
    }

    /**
     * Replaces the input with the best hint built from what was typed. If the hint has a highlight
     * range, that range fades from accent to textPrimary in four steps.
     */
    private void highlightAnswerDiff(final Word word) {
        if (textAnimator != null) {
            textAnimator.end();
            textAnimator = null;
        }

        holder.editText.removeTextChangedListener(textWatcher); // to avoid multiple adding
        holder.editText.addTextChangedListener(textWatcher);

        final AnswerChecker.HintResult hintResult = AnswerChecker.buildBestHint(holder.editText.getText().toString(), answerHint);

        // The flag is lowered while the text is replaced, so the watcher treats the change as
        // programmatic rather than a user edit. The cursor then goes after the matching prefix.
        ignoreTextChange = false;
        holder.editText.setText(hintResult.getText());
        holder.editText.setSelection(hintResult.getMatchCount());
        ignoreTextChange = true;

        Context context = getContext();
        if (hintResult.getHighlightStart() == -1 || context == null) {
            return; // no available highlight sequence
        }

        final int iterationCount = 4;
        final ValueAnimator animation = ValueAnimator.ofFloat(0, 1f);
        int accentColor = ContextCompat.getColor(context, ColorRes.accent);
        int textPrimaryColor = ContextCompat.getColor(context, ColorRes.textPrimary);
        final List<ForegroundColorSpan> spans = new ArrayList<>(iterationCount);

        // Four colours at fractions 0, 1/3, 2/3 and 1 between accent and textPrimary: the first is
        // pure accent and the last pure textPrimary.
        for (int k = 0; k < iterationCount; k++) {
            int i = (Integer) colorEvaluator.evaluate((float)k/(iterationCount-1f), accentColor, textPrimaryColor);
            spans.add(new ForegroundColorSpan(i));
        }

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private ForegroundColorSpan lastSpan = null;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = valueAnimator.getAnimatedFraction(); // [0:1]
                // Maps progress to a step: 0.2 gives index 0, 0.5 gives 1 and 0.9 gives 2, and
                // only the final fraction 1.0 gives 3, so the last colour appears only at the end.
                int index = (int)(progress * ((float)iterationCount-1f));
                ForegroundColorSpan span = spans.get(index);

                // The text changes only when the step changes, and the previous span is removed
                // first, so one colour applies at a time.
                if (lastSpan == span) {
                    return;
                }

                if (lastSpan != null) {
                    holder.editText.getText().removeSpan(lastSpan);
                }

                ignoreTextChange = false;
                int start = hintResult.getHighlightStart();
                int end = hintResult.getHighlightEnd() + 1; // highlight end is inclusive

                // Example: highlight start 2 and inclusive end 4 give the span 2 to 5. It is
                // applied only if the text is still at least that long.
                if (holder.editText.getText().length() >= end) {
                    holder.editText.getText().setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                ignoreTextChange = true;
                lastSpan = span;
            }
        });

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes every step's span, restores the cursor if the text is long enough, and
                // clears textAnimator, so later calls see no running animation.
                for (ForegroundColorSpan span : spans) {
                    holder.editText.getText().removeSpan(span);
                }

                if (holder.editText.getText().length() >= hintResult.getMatchCount()) {
                    holder.editText.setSelection(hintResult.getMatchCount());
                }

                textAnimator = null;
            }
        });

        // The duration is 0 when animations are off; the animator then jumps to its end, and the
        // end listener still cleans up.
        animation.setDuration(appPrefs.isEnableAnimation() ? 500 : 0);
        animation.start();
        // Stored after start, so checkAnswer, the watcher and the next hint can end it.
        textAnimator = animation;
    }

    /**
     * Shows the answer side. Reversed cards show the translation, divider1 and, in DELAYED mode,
     * the transcription; other cards show the word, the transcription, the speak button and
     * divider0. The answer-mode entry buttons lose their listeners and hide, and the examples
     * open.
     */
    private void revealCardContent(boolean animate) {
        currentCard.getWord();

        holder.showTranslationButton.setVisibility(View.GONE);

        long duration = animate ? 400 : 0;
        if (isReversed) {
            if (WordTextUtils.getDefaultMode() == WordRevealMode.DELAYED &&
                    !TextUtils.isEmpty(holder.transcriptionText.getText())) {
                ViewAnimations.fadeVisibility(holder.transcriptionText, true, duration);
            }
            ViewAnimations.fadeVisibility(holder.translation1Text, true, duration);
            ViewAnimations.fadeVisibility(holder.divider1, true, duration);
        } else {
            ViewAnimations.fadeVisibility(holder.wordText, true, duration);
            if (!TextUtils.isEmpty(holder.transcriptionText.getText())) {
                ViewAnimations.fadeVisibility(holder.transcriptionText, true, duration);
            }
            ViewAnimations.fadeVisibility(holder.speakButton, true, duration);
            ViewAnimations.fadeVisibility(holder.divider0, true, duration);
        }

        holder.keyboardButton.setOnClickListener(null);
        holder.keyboardButton.setVisibility(GONE);
        holder.showSelectionButton.setOnClickListener(null);
        holder.showSelectionButton.setVisibility(GONE);
        holder.examplesLayout.setVisibility(VISIBLE);
        // Recorded so that a later bindCard keeps the overlay off and rebindCard forces the
        // transcription visible.
        examplesShown = true;

        // The overlay is lifted only in the strategy and side cases where bindCard could have
        // turned it on, and onCardRevealed is reported only then.
        boolean hasImage = currentCard.getWord().getPictureId() != null;
        if (quotaTracker.getState() == CardDisplayOptions.QuotaState.AVAILABLE
                && hasImage && holder.pictureView.isOverlayVisible()
                && ((!isReversed && appPrefs.getPictureDisplayStrategy() == TranslationVisibility.SHOW_WITH_FOREIGN_WORD
                || (isReversed && appPrefs.getPictureDisplayStrategy() == TranslationVisibility.SHOW_WITH_TRANSLATION)
                || appPrefs.getPictureDisplayStrategy() == TranslationVisibility.SHOW_WHEN_CARD_IS_OPEN))) {
            holder.pictureView.setOverlayVisible(false, true);
            cardActionsListener.onCardRevealed();
        }

        if (animate) {
            animateExamples();
        }
    }

    /**
     * Restores the textPrimary text colour, focuses the field, and disables swipes and progress
     * until revealWord; the verdict icon is hidden but keeps its space.
     */
    private void showEditMode() {
        ViewAnimations.fadeVisibility(holder.editWrapper, true, 400);
        holder.showTranslationButton.setVisibility(GONE);
        holder.keyboardButton.setVisibility(GONE);
        holder.showSelectionButton.setVisibility(GONE);
        holder.editText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textPrimary));

        holder.editText.requestFocus();

        holder.swipeLeftButton.setVisibility(View.GONE);
        holder.swipeRightButton.setVisibility(View.GONE);
        cardProgressControl.setProgressEnabled(false);

        holder.correctIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the same lock on swipes and progress as showEditMode; onRevealClick lifts it.
     */
    private void showVariantsMode() {
        ViewAnimations.fadeVisibility(holder.variantsLayout, true, 400);
        holder.showTranslationButton.setVisibility(GONE);
        holder.keyboardButton.setVisibility(GONE);
        holder.showSelectionButton.setVisibility(GONE);
        holder.swipeLeftButton.setVisibility(View.GONE);
        holder.swipeRightButton.setVisibility(View.GONE);
        cardProgressControl.setProgressEnabled(false);
    }

    // shows or hides views for the current card and settings
    private void updateCardViews(StudySession card) {
        // Every view starts hidden, so a reused view keeps nothing from the previous card; a card
        // without a word stays fully hidden.
        holder.statusIcon.setVisibility(View.INVISIBLE);
        holder.statusLabel.setVisibility(View.INVISIBLE);
        holder.wordText.setVisibility(GONE);
        holder.translationText.setVisibility(GONE);
        holder.topHintText.setVisibility(GONE);
        holder.transcriptionText.setVisibility(GONE);
        holder.translation1Text.setVisibility(GONE);
        holder.menuButton.setVisibility(GONE);
        holder.speakButton.setVisibility(GONE);
        holder.keyboardButton.setVisibility(GONE);
        holder.showSelectionButton.setVisibility(GONE);
        holder.showTranslationButton.setVisibility(GONE);
        holder.divider0.setVisibility(GONE);
        holder.divider1.setVisibility(GONE);
        holder.examplesLayout.setVisibility(GONE);

        holder.editWrapper.setVisibility(GONE);
        holder.variantsLayout.setVisibility(GONE);

        holder.swipeLeftButton.setVisibility(GONE);
        holder.swipeRightButton.setVisibility(GONE);

        // The transcription gets the light typeface, and the edit underline is reset to accent,
        // undoing the verdict tints.
        typefaceProvider.applyLight(holder.transcriptionText);

        holder.editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), ColorRes.accent)));

        if (card.getWord() == null) {
            return;
        }

        // The status stays hidden once progress is complete.
        if (!cardProgressControl.isComplete()) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusLabel.setVisibility(View.VISIBLE);
        }

        WordStatus status = card.getWord().getStatusEnum();

        // if card reversed
        if (isReversed) {
            holder.wordText.setVisibility(View.VISIBLE);
            // In WITH_WORD mode the transcription shows with the word. Otherwise it is INVISIBLE
            // and holds its space until revealCardContent fades it in. An empty transcription is
            // gone either way.
            if (WordTextUtils.getDefaultMode() == WordRevealMode.WITH_WORD) {
                holder.transcriptionText.setVisibility(TextUtils.isEmpty(holder.transcriptionText.getText()) ? View.GONE : View.VISIBLE);
            } else {
                holder.transcriptionText.setVisibility(TextUtils.isEmpty(holder.transcriptionText.getText()) ? View.GONE : View.INVISIBLE);
            }
            holder.speakButton.setVisibility(View.VISIBLE);
        } else {
            holder.translationText.setVisibility(View.VISIBLE);
        }

        holder.topHintText.setVisibility(View.VISIBLE);
        holder.menuButton.setVisibility(View.VISIBLE);
        holder.showTranslationButton.setVisibility(View.VISIBLE);

        // Swipe buttons show only when the flag is not set and progress is not complete.
        if (!DefaultValues.falseValue && !cardProgressControl.isComplete()) {
            holder.swipeLeftButton.setVisibility(View.VISIBLE);
            holder.swipeRightButton.setVisibility(View.VISIBLE);
        }

        holder.examplesLayout.setVisibility(GONE);

        // Answer modes are offered only for statuses whose value is at least that of
        // NEW_IN_PROGRESS; other words get only the plain reveal.
        if (status.getValue() >= WordStatus.NEW_IN_PROGRESS.getValue()) {
            // A TranslationMode of BOTH allows the mode in both directions and DISABLED in none;
            // any other value allows it only on non-reversed cards.
            boolean showKeyboard = appPrefs.getEnableWordsKeyboardInput() != TranslationMode.DISABLED &&
                    (appPrefs.getEnableWordsKeyboardInput() == TranslationMode.BOTH || !isReversed);

            if (showKeyboard) {
                holder.keyboardButton.setVisibility(View.VISIBLE);
            }

            boolean showSelection = appPrefs.getEnableGuessingGame() != TranslationMode.DISABLED &&
                    (appPrefs.getEnableGuessingGame() == TranslationMode.BOTH || !isReversed);

            if (showSelection && !card.getWords().isEmpty()) {
                holder.showSelectionButton.setVisibility(View.VISIBLE);

                // Each word becomes a variant tagged with its index, so the tag matches the index
                // selectVariant reads from getWords(). Reversed cards list native translations,
                // other cards the foreign texts.
                int i = 0;
                for (Word word : card.getWords()) {
                    WordVariantsSelectionLayout variants = holder.variantsLayout;

                    String text = isReversed ? appPrefs.getNativeLanguage().getWord(word) :
                            WordTextUtils.getWordText(word, appPrefs, getContext());

                    variants.setVariant(text, i, new WordCardTaggedClickListener(this, i, text));
                    i++;
                }
            }

            // If either mode is allowed, the progress is finished, even when no variants were
            // listed.
            if (showKeyboard || showSelection) {
                cardProgressControl.finishProgress();
            }
        }

        // The left button steps back and the right button advances.
        holder.swipeLeftButton.setOnClickListener(new WordCardFlagClickListener(this));
        holder.swipeRightButton.setOnClickListener(new WordCardHeaderClickListener(this));

        SwipeButton negativeBtn;
        SwipeButton positiveBtn;

        // Inverted swipes put the negative label on the left; by default it goes on the right.
        if (appPrefs.isInvertedSwipes()) {
            negativeBtn = holder.swipeLeftButton;
            positiveBtn = holder.swipeRightButton;
        } else {
            negativeBtn = holder.swipeRightButton;
            positiveBtn = holder.swipeLeftButton;
        }

        // NEW, NEW_IN_PROGRESS and all later statuses each get their own pair of button strings.
        switch (status) {
            case NEW:
                negativeBtn.setText(getResourceString(StringIds.btn_dont_know));
                positiveBtn.setText(getResourceString(StringIds.btn_know));
                break;
            case NEW_IN_PROGRESS:
                negativeBtn.setText(getResourceString(StringIds.btn_not_learned));
                positiveBtn.setText(getResourceString(StringIds.btn_learned));
                break;
            default:
                negativeBtn.setText(getResourceString(StringIds.btn_guess_incorrect));
                positiveBtn.setText(getResourceString(StringIds.btn_guess_correct));
        }

        positiveBtn.setPositive(true);
        negativeBtn.setPositive(false);

        setupEditTextInputType(appPrefs.getNativeLanguage());

        // When swiping is off, the answer side is shown at once, without animation.
        if (!cardProgressControl.isSwipeEnabled()) {
            revealCardContent(false);
        }
    }

    /**
     * Reversed cards take the flag from the native language's right-to-left setting; other cards
     * take it from WordTextUtils.isHintEnabled(). True gives plain text with the default typeface;
     * false gives the visible-password text variation with the regular typeface.
     */
    private void setupEditTextInputType(Language nl) {
        boolean rightToLeftWriting = isReversed ? nl.isRightToLeft() : WordTextUtils.isHintEnabled();

        if (rightToLeftWriting) {
            holder.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.editText.setTypeface(null);
        } else {
            holder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            typefaceProvider.applyRegular(holder.editText);
        }
    }

    private void animateExamples() {
        if (!appPrefs.isEnableAnimation()) {
            return;
        }

        // Staggered fade-in: row i waits i × 50 ms, so the third row starts at 100 ms and is fully
        // shown at 400 ms.
        for (int i=0; i<holder.examplesLayout.getChildCount(); i++) {
            View child = holder.examplesLayout.getChildAt(i);
            child.setAlpha(0);
            child.animate()
                    .alpha(1)
                    .setDuration(300)
                    .setStartDelay(i * 50L);
        }
    }

    /**
     * Must run before setCard or rebindCard, because both read appPrefs at once.
     */
    public void init(AppSettings appSettings,
                     WordPictureLoader wordPictureLoader,
                     CardDisplayOptions quotaTracker,
                     RobotoTypefaces typefaceProvider,
                     CardActions cardActionListener,
                     ProgressControl cardProgress) {
        this.appPrefs = appSettings;
        this.imageLoader = wordPictureLoader;
        this.quotaTracker = quotaTracker;
        this.typefaceProvider = typefaceProvider;
        this.cardActionsListener = cardActionListener;
        this.cardProgressControl = cardProgress;
    }

    /**
     * True once init has supplied the settings.
     */
    public boolean isAttached() { return appPrefs != null; }

    /**
     * The order matters. answerHint and isReversed are set, and examplesShown and attemptCount
     * cleared, before bindCard runs inside setupClickListeners. updateCardViews comes last because
     * it reads the transcription text that bindCard set.
     */
    public void setCard(StudySession card, boolean reversed) {
        this.currentCard = card;
        this.answerHint = WordTextUtils.buildQuestion(reversed, appPrefs.getNativeLanguage(), card.getWord(), appPrefs, getContext());
        isReversed = reversed;
        examplesShown = false;
        attemptCount = 0;
        setupClickListeners(card);
        updateCardViews(card);

        // With the flag set, the card opens revealed through showTranslationButton, which also
        // reports onCardShown as tapped.
        if (DefaultValues.falseValue) {
            holder.showTranslationButton.performClick();
        }
    }

    /**
     * Reveals the answer side; onCardShown is reported, with manuallyTapped false, only when
     * updateStatus is false.
     */
    public void refreshCard(boolean animate, boolean updateStatus) {
        revealCardContent(animate);
        if (!updateStatus) {
            cardActionsListener.onCardShown(currentCard, isReversed, false);
        }
    }

    public WordCardViewHolder getHolder() { return holder; }

    /**
     * Rebinds texts and listeners for a card on the same view while keeping isReversed and
     * examplesShown. Visibility is not recomputed, so the new transcription is forced visible only
     * when examples are open or a reversed card shows it with the word.
     */
    public void rebindCard(StudySession card) {
        this.currentCard = card;
        this.answerHint = WordTextUtils.buildQuestion(isReversed, appPrefs.getNativeLanguage(), card.getWord(), appPrefs, getContext());
        attemptCount = 0;
        setupClickListeners(card);

        boolean forceShowTranscription = examplesShown ||
                (isReversed && WordTextUtils.getDefaultMode() == WordRevealMode.WITH_WORD);
        if (forceShowTranscription) {
            holder.transcriptionText.setVisibility(TextUtils.isEmpty(holder.transcriptionText.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A swipe to the right selects the left button, a swipe to the left selects the right button,
     * and centred clears both. It returns early if the views are missing.
     */
    public void setSwipeHintsHighlight(WordPager.PageDirection direction) {
        if (holder == null || holder.swipeRightButton == null || holder.swipeLeftButton == null) {
            return;
        }

        switch (direction) {
            case DIRECTION_TO_RIGHT:
                holder.swipeRightButton.setSelected(false);
                holder.swipeLeftButton.setSelected(true);
                break;
            case DIRECTION_TO_LEFT:
                holder.swipeRightButton.setSelected(true);
                holder.swipeLeftButton.setSelected(false);
                break;
            case CENTERED:
                holder.swipeRightButton.setSelected(false);
                holder.swipeLeftButton.setSelected(false);
                break;
        }
    }

    /**
     * Receives the user actions and answer outcomes reported by this view; beyond attemptCount,
     * the view keeps no record of them.
     */
    public interface CardActions {
        void onCardCancelled();
        void onCardShown(StudySession studySession, boolean isReversed, boolean manuallyTapped);
        void onEditStarted(StudySession studySession, EditText editText);
        void onAnswerChecked(String enteredWord, StudySession card, boolean reversed);
        void onAnswerSubmitted(String answer, StudySession studySession, boolean reversed);
        void onCardEdited(StudySession studySession);
        void onHintShown(EditText editText);
        void onCardRevealed();
        void onCardClosed();
        void onCardSkipped(StudySession studySession);
        void onCardMenuAction(StudySession studySession);
        void onExampleSpoken(StudySession studySession, Example dbExample);
    }

    /**
     * Reveals the answer once the verdict animation of a right answer is over (WordCardRefresher).
     */
    public interface AnswerRevealListener {
        void revealAnswer();

        static void onReveal(AnswerRevealListener listener) {
            listener.revealAnswer();
        }
    }

    /**
     * The view disables progress when an answer mode opens, enables it on reveal, starts it when
     * the picture limit is shown, and finishes it when answer modes are offered. isComplete hides
     * the status and swipe buttons.
     */
    public interface ProgressControl {
        boolean isComplete();
        boolean isProgressActive();
        void setProgressEnabled(boolean enableLines);
        void startProgress();
        void finishProgress();
        void onNextStep();
        void onPreviousStep();
        boolean isSwipeEnabled();
    }
    
}
