/*
 * Chooses the status text and follow-up hint shown for the current study state. getStatusMessage
 * sends REVIEW_ONLY and NEW_ONLY to their own rule chains and every other mode to a combined
 * chain. Each chain is an ordered if/else ladder where the first matching condition wins, so
 * reordering branches changes which message appears. The review scope setting is read on each
 * call, so a scope change takes effect on the next call.
 */
package ru.prideren.englishwords.word;

import android.content.Context;

import app.prefs.AppSettings;

import app.res.StringIds;

import app.settings.options.ScopeOption;

import app.ui.LinkUtils;

import study.StudyStats;

import study.StudyMode;

public class WordStatusMessageProvider {

    /**
     * Tells the caller what to offer beside the text: learning new words, the vocabulary screen,
     * or nothing.
     */
    public enum StatusHint {
        LEARN_NEW_WORDS,
        VOCABULARY,
        NONE
    }

    /**
     * Immutable pair of localized text and hint.
     */
    public static class StatusMessage {
        public final String text;
        public final StatusHint action;

        public StatusMessage(String text, StatusHint action) {
            this.text = text;
            this.action = action;
        }
    }

    private final Context context;
    private final AppSettings settings;

    public WordStatusMessageProvider(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * The missing-category prompt is checked first, so it wins over every other new-word state;
     * any state that matches no branch falls through to the plain no-new-words message.
     */
    private StatusMessage getNewWordsMessage(StudyStats state) {
        if (!state.categoriesChosen) {
            return new StatusMessage(
                    context.getString(StringIds.state_choose_categories_to_learn_new_words),
                    StatusHint.VOCABULARY);
        } else if (state.noNewWords && state.noNewWordsInCategories) {

            return new StatusMessage(
                    context.getString(StringIds.state_no_new_words_in_selected_categories),
                    StatusHint.VOCABULARY);
        } else if (state.allWordsLearned && !state.noNewWords) {
            return new StatusMessage(
                    context.getString(StringIds.state_all_words_learned),
                    StatusHint.NONE);
        } else {
            return new StatusMessage(
                    context.getString(StringIds.state_no_new_words),
                    StatusHint.NONE);
        }
    }

    private StatusMessage getReviewWordsMessage(StudyStats state) {
        // With scope ALL the review count comes from reviewCountAll, otherwise from
        // reviewCountSelected. For example, ALL with reviewCountAll 5 and reviewCountSelected 0
        // reports 5 words to review.
        boolean includeAllForReviewSection = settings.getReviewWordsFromCategories() == ScopeOption.ALL;

        if (includeAllForReviewSection && state.reviewCountAll > 0) {
            return new StatusMessage(
                    context.getString(StringIds.review_words_cnt, state.reviewCountAll),
                    StatusHint.NONE);
        } else if (!includeAllForReviewSection && state.reviewCountSelected > 0) {
            return new StatusMessage(
                    context.getString(StringIds.review_words_cnt, state.reviewCountSelected),
                    StatusHint.NONE);
        } else if (state.nextReviewTime != null) {
            return new StatusMessage(
                    LinkUtils.wordShowUpText(context.getResources(), state.getNextReviewTime()),
                    StatusHint.NONE);
        } else if (!state.allWordsLearned) {
            return new StatusMessage(
                    context.getString(StringIds.state_nothing_learned),
                    StatusHint.LEARN_NEW_WORDS);
        } else if (!state.categoriesChosen && !includeAllForReviewSection) {
            return new StatusMessage(
                    context.getString(StringIds.state_choose_categories_to_review_words),
                    StatusHint.VOCABULARY);
        } else if (state.categoriesChosen && state.reviewCountSelected == 0 &&
                state.reviewCountAll > 0 && !includeAllForReviewSection) {

            return new StatusMessage(
                    context.getString(StringIds.state_no_words_for_review_in_selected_categories),
                    state.categoriesChosen ? StatusHint.LEARN_NEW_WORDS : StatusHint.VOCABULARY);
        } else if (state.reviewCountAll == 0 && includeAllForReviewSection) {
            return new StatusMessage(
                    context.getString(StringIds.state_no_words_for_review),
                    StatusHint.LEARN_NEW_WORDS);
        } else {
            return new StatusMessage(
                    context.getString(StringIds.state_no_words_for_review),
                    StatusHint.LEARN_NEW_WORDS);
        }
    }

    /**
     * The review-scope checks come before the category checks here, unlike the new-words chain.
     * For example, with scope ALL, reviewCountAll 0 and no categories chosen, the
     * no-words-for-review message with hint NONE appears instead of the category prompt, provided
     * the first branch does not match.
     */
    private StatusMessage getCombinedMessage(StudyStats state) {
        boolean includeAllForReviewSection = settings.getReviewWordsFromCategories() == ScopeOption.ALL;
        if (state.allWordsLearned && !state.noNewWords && !state.noWordsToReview) {
            return new StatusMessage(
                    context.getString(StringIds.state_all_words_learned_and_reviewed),
                    StatusHint.NONE);
        } else if (state.categoriesChosen && state.reviewCountSelected == 0 &&
                state.reviewCountAll > 0 && !includeAllForReviewSection) {
            return new StatusMessage(
                    context.getString(StringIds.state_no_words_for_review_in_selected_categories),
                    StatusHint.VOCABULARY);
        } else if (state.reviewCountAll == 0 && includeAllForReviewSection) {
            return new StatusMessage(
                    context.getString(StringIds.state_no_words_for_review),
                    StatusHint.NONE);
        } else if (!state.categoriesChosen) {
            return new StatusMessage(
                    context.getString(StringIds.state_choose_categories_to_learn_new_words),
                    StatusHint.VOCABULARY);
        } else if (state.noNewWords && state.noNewWordsInCategories) {

            return new StatusMessage(
                    context.getString(StringIds.state_no_new_words_in_selected_categories),
                    StatusHint.VOCABULARY);
        } else {
            return new StatusMessage(
                    context.getString(StringIds.state_no_new_words),
                    StatusHint.NONE);
        }
    }

    /**
     * A null mode throws NullPointerException at the switch; any mode other than the two named
     * ones gets the combined message.
     */
    public StatusMessage getStatusMessage(StudyStats state, StudyMode mode) {
        switch (mode) {
            case REVIEW_ONLY: return getReviewWordsMessage(state);
            case NEW_ONLY: return getNewWordsMessage(state);
            default: return getCombinedMessage(state);
        }
    }
}
