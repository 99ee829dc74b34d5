/*
 * Defines the Mosby MVP view for the word-learning screen: callbacks for loading, errors, word
 * updates, category assignment and premium changes. It also defines applyAction, which delivers
 * one of the Action value classes declared here. Most action classes define equality on their
 * payload, so actions built from equal data compare equal and hash alike; RangeAction compares by
 * identity instead. Several equality rules skip fields or require the exact same class, which
 * matters wherever actions are compared.
 */
package ru.prideren.englishwords.word;

import java.util.List;

import app.catalog.DailyLimitInfo;
import ru.prideren.data.entities.db.Category;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import ru.prideren.data.entities.db.Word;
import study.StudySession;

interface WordView extends MvpView {
    void onWordDeleted();

    void updateTimer();

    void applyAction(Action action, boolean isUserAction);

    void setLoading(boolean visible);

    void onCategoryAssigned(Word word, String statusMessage);

    void showFirstLearnedWordHint();

    void onPremiumActivated();

    void showCategories(StudySession session,
                      List<Category> categories);

    void updateWord(StudySession session);

    void onError(Throwable throwable);

    void refreshWord(StudySession session);

    /**
     * Marker type with no members; all data lives in the implementing classes.
     */
    interface Action {

    }

    /**
     * Equal to any other instance of exactly the same class. RateAppAction inherits this equals,
     * so it never equals a plain NoneAction, yet both share the constant hash 903.
     */
    class NoneAction implements Action {

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            return obj != null && getClass() == obj.getClass();
        }

        @Override
        public int hashCode() {
            return 903;
        }
    }

    /**
     * The rate prompt. Like NoneAction it carries no state.
     */
    class RateAppAction extends NoneAction {
    }

    /**
     * The day's free words are used up: the premium offer, with rewarded ads when the info says
     * one can be offered.
     */
    class CompletedAction extends FlagAction {
        /**
         * This field is not used by the equality inherited from FlagAction. Two CompletedActions
         * with the same isFlagged() result compare equal even when their info differs.
         */
        final DailyLimitInfo info;

        public CompletedAction(DailyLimitInfo info) {
            // info must be non-null, because isFlagged() is called on it before the field is set.
            super(info.isFlagged());
            this.info = info;
        }
    }

    /**
     * Equality and hash use only info; flag takes no part, so two instances that differ only in
     * flag are equal.
     */
    class WordRemovedAction implements Action {
        final DailyLimitInfo info;
        final boolean flag;

        public WordRemovedAction(DailyLimitInfo info, boolean flag) {
            this.info = info;
            this.flag = flag;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            WordRemovedAction action = (WordRemovedAction) obj;
            return info != null ? info.equals(action.info) : action.info == null;
        }

        @Override
        public int hashCode() {
            return info != null ? info.hashCode() : 0;
        }
    }

    /**
     * Same rule as WordRemovedAction: only info decides equality and hash, and flag is ignored.
     * The exact-class check keeps this class from ever equaling a WordRemovedAction, even with
     * equal info.
     */
    class WordChangedAction implements Action {
        final DailyLimitInfo info;
        final boolean flag;

        public WordChangedAction(DailyLimitInfo info, boolean flag) {
            this.info = info;
            this.flag = flag;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            WordChangedAction action = (WordChangedAction) obj;
            return info != null ? info.equals(action.info) : action.info == null;
        }

        @Override
        public int hashCode() {
            return info != null ? info.hashCode() : 0;
        }
    }

    class WordOnlyAction implements Action {
        final DailyLimitInfo info;

        public WordOnlyAction(DailyLimitInfo info) {
            this.info = info;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            WordOnlyAction action = (WordOnlyAction) obj;
            return info != null ? info.equals(action.info) : action.info == null;
        }

        @Override
        public int hashCode() {
            return info != null ? info.hashCode() : 0;
        }
    }

    /**
     * Unlike the other info-carrying actions, equality here also checks flag. The hash is flag (as
     * 0 or 1) times 31 plus info's hash. For example, true with an info hashing to 5 gives 31 + 5
     * = 36.
     */
    class WordFlaggedAction implements Action {
        final DailyLimitInfo info;
        final boolean flag;

        public WordFlaggedAction(DailyLimitInfo info, boolean flag) {
            this.info = info;
            this.flag = flag;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            WordFlaggedAction action = (WordFlaggedAction) obj;
            if (flag != action.flag)
                return false;
            return info != null ? info.equals(action.info) : action.info == null;
        }

        @Override
        public int hashCode() {
            int result = (flag ? 1 : 0) * 31;
            return result + (info != null ? info.hashCode() : 0);
        }
    }

    class RangeAction implements Action {
        final StudySession session;
        final boolean flag;
        final Long from;
        final Long to;

        public RangeAction(StudySession session, boolean flag, Long from, Long to) {
            this.session = session;
            this.flag = flag;
            this.from = from;
            this.to = to;
        }

        /**
         * Identity comparison, with Object's hashCode left in place. Two RangeActions built from
         * the same session and bounds are therefore still distinct.
         */
        @Override
        public boolean equals(Object obj) {
            return this == obj;
        }
    }

    class TextModeAction implements Action {
        final String text;
        final WordStatusMessageProvider.StatusHint hint;

        public TextModeAction(String text, WordStatusMessageProvider.StatusHint hint) {
            this.text = text;
            this.hint = hint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            TextModeAction action = (TextModeAction) obj;
            // text is compared null-safely with equals, while hint is compared by reference with
            // ==.
            if (text != null ? !text.equals(action.text) : action.text != null)
                return false;
            return hint == action.hint;
        }

        @Override
        public int hashCode() {
            // Text's hash times 31 plus hint's hash, with each null counting as 0; null text and
            // null hint give 0.
            int result = (text != null ? text.hashCode() : 0) * 31;
            return result + (hint != null ? hint.hashCode() : 0);
        }
    }

    class FlagAction implements Action {
        final boolean flag;

        public FlagAction(boolean flag) {
            this.flag = flag;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            FlagAction action = (FlagAction) obj;
            return flag == action.flag;
        }

        @Override
        public int hashCode() {
            // Gives 906 for false and 907 for true. CompletedAction inherits this hash, but the
            // exact-class check in equals keeps a FlagAction from equaling a CompletedAction with
            // the same flag.
            return (flag ? 1 : 0) + 906;
        }
    }
}
