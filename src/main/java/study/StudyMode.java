/*
 * The three study modes, carried through presenter calls such as handleReviewFinished.
 */
package study;

public enum StudyMode {
    SMART, REVIEW_ONLY, NEW_ONLY
}
