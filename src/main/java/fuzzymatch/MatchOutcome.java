package fuzzymatch;

/**
 * One path through the ArticleMatcher state machine: the state it reached, how many input
 * characters were skipped at the start (leading) and at the end (trailing), how many were matched
 * against the text (maxPrefix), and whether every match on the way was strict.
 */
public class MatchOutcome {
    private final int stateId;
    private final boolean match;
    private final ArticleMatcher.MatchStrength strength;
    private final int leadingLength;
    private final int trailingLength;
    private final int maxPrefix;
    private final String text;

    MatchOutcome(int stateId, boolean match, ArticleMatcher.MatchStrength strength, int maxPrefix, String text) {
        this.stateId = stateId;
        this.match = match;
        this.strength = strength;
        // A starting path has skipped nothing yet.
        this.leadingLength = 0;
        this.trailingLength = 0;
        this.maxPrefix = maxPrefix;
        this.text = text;
    }

    // Extends previous by token; a non-strict step makes the whole path non-strict.
    MatchOutcome(MatchOutcome previous, MatchToken token, boolean match, ArticleMatcher.MatchStrength strength) {
        this.stateId = token.getToState();
        this.match = match;
        this.strength = (previous.strength == ArticleMatcher.MatchStrength.NON_STRICT) ? previous.strength : strength;
        // The counts of characters that the token skips are added to the path's running totals.
        this.leadingLength = previous.leadingLength + token.isWrongPrefix();
        this.trailingLength = previous.trailingLength + token.isWrongSuffix();
        this.maxPrefix = previous.maxPrefix + token.consumedLength();
        this.text = previous.text;
    }

    public int getStateId() {
        return stateId;
    }

    public boolean isMatch() {
        return match;
    }

    public ArticleMatcher.MatchStrength getStrength() {
        return strength;
    }

    public boolean isStrict() {
        return strength == ArticleMatcher.MatchStrength.STRICT;
    }

    public int getLeadingLength() {
        return leadingLength;
    }

    public int getTrailingLength() {
        return trailingLength;
    }

    public int getMaxPrefix() {
        return maxPrefix;
    }

    // The input position this path has reached: skipped plus matched characters
    public int getMode() {
        return leadingLength + maxPrefix + trailingLength;
    }

    public String getText() {
        return text;
    }

    // Matched characters less skipped ones
    public int getScore() {
        // Example: 5 matched characters, 1 leading and 1 trailing skipped gives a score of 3.
        return maxPrefix - leadingLength - trailingLength;
    }

    /**
     * CHECK: the path further along the input is better, then the one with fewer skipped
     * characters, then the strict one. HINT: the path with more matched characters is better. Equal
     * paths are not better, so a later one replaces an earlier one.
     */
    public boolean isBetterThan(MatchOutcome other, boolean checkMode) {
        // HINT ignores skips and strictness: 4 matched characters beat 3, however many were
        // skipped.
        if (!checkMode) {
            return maxPrefix > other.maxPrefix;
        }
        if (getMode() != other.getMode()) {
            // A path at input position 6 beats one at 5, even if it skipped more.
            return getMode() > other.getMode();
        }
        int skipped = leadingLength + trailingLength;
        int otherSkipped = other.leadingLength + other.trailingLength;
        if (skipped != otherSkipped) {
            return skipped < otherSkipped;
        }
        // When both paths are strict or both are not, the answer is false, so neither counts as
        // better.
        return isStrict() && !other.isStrict();
    }
}
