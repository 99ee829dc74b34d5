/*
 * One edge of the ArticleMatcher state machine: a typed transition between two state ids, with
 * matchAt judging how well the input at a position fits it. STRING tokens compare a lowercased
 * slice of the input with their text, allowing equivalent punctuation and unaccented input.
 * WRONG_PREFIX and WRONG_SUFFIX accept any one character. The skip types never match input here;
 * ArticleMatcher follows them on its own, without consuming input.
 */
package fuzzymatch;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class MatchToken {

    // Punctuation variants that count as the same character
    private static final List<List<String>> equivalentGroups = Arrays.asList(
            Arrays.asList(",", "，", "、", ";"),
            Arrays.asList("'", "’", "‘", "\"", "「", "」", "『", "』", "«", "»"),
            Arrays.asList("~", "〜", "～"),
            Arrays.asList("!", "¡", "！"),
            Arrays.asList("?", "？", "¿"),
            Arrays.asList(".", "。", "…", "‥"),
            Arrays.asList(":", "："),
            Arrays.asList("｛", "（", "［", "【", "(", "[", "{"),
            Arrays.asList("｝", "）", "］", "】", ")", "]", "}"),
            Arrays.asList("-", "‐", "−", "–", "—")
    );
    private final TokenType type;
    private final int fromState;
    private final int toState;
    /**
     * Lowercased with the token's locale once at construction; null for tokens without text.
     */
    private final String lowerText;
    /**
     * The text used when building a completion, which is kept as given even for lenient tokens.
     */
    private final String surfaceText;
    private final boolean lenient;
    private final Locale locale;

    MatchToken(TokenType type, int fromState, int toState, String text, String surfaceText, boolean lenient, Locale locale) {
        this.type = type;
        this.fromState = fromState;
        this.toState = toState;
        this.lowerText = (text == null) ? null : text.toLowerCase(locale);
        this.surfaceText = surfaceText;
        this.lenient = lenient;
        this.locale = locale;
    }

    /**
     * Skip tokens and the stray-character tokens report 0 here, although matchAt lets the
     * stray-character tokens accept one character.
     */
    int consumedLength() {
        switch (type) {
            case WRONG_PREFIX:
            case WRONG_SUFFIX:
            case EPS_ARTICLE:
            case EPS_PARENS:
            case EPS_PLACEHOLDER:
                return 0;
            case STRING:
                return lowerText.length();
        }

        throw new RuntimeException();
    }

    public String getSurfaceText() {
        return surfaceText;
    }

    int getFromState() {
        return fromState;
    }

    int getToState() {
        return toState;
    }

    public TokenType getType() {
        return type;
    }

    int isWrongPrefix() {
        return (type == TokenType.WRONG_PREFIX) ? 1 : 0;
    }

    int isWrongSuffix() {
        return (type == TokenType.WRONG_SUFFIX) ? 1 : 0;
    }

    public boolean isLenient() {
        return lenient;
    }

    public enum TokenType {
        WRONG_PREFIX,
        WRONG_SUFFIX,
        EPS_ARTICLE,
        EPS_PARENS,
        EPS_PLACEHOLDER,
        STRING
    }

    /**
     * Checks run from strongest to weakest: exact text, then an equivalent punctuation character,
     * then the input slice with accents removed.
     */
    ArticleMatcher.MatchStrength matchAt(String text, int pos) {
        if (type == TokenType.EPS_ARTICLE || type == TokenType.EPS_PARENS || type == TokenType.EPS_PLACEHOLDER) {
            return ArticleMatcher.MatchStrength.NONE;
        }

        int length;
        if (type == TokenType.WRONG_PREFIX || type == TokenType.WRONG_SUFFIX) {
            length = 1;
        } else {
            length = lowerText.length();
        }

        // The input must have enough characters left from pos; at the end of the input every token
        // fails.
        if (text.length() < length + pos) {
            return ArticleMatcher.MatchStrength.NONE;
        }

        if (type == TokenType.WRONG_PREFIX || type == TokenType.WRONG_SUFFIX) {
            return ArticleMatcher.MatchStrength.STRICT;
        }

        String t = text.substring(pos, lowerText.length() + pos).toLowerCase(locale);
        if (t.equals(lowerText)) {
            // A lenient token gives at most NON_STRICT even on an exact match, so its alternative
            // spellings stay weaker than the reference spelling.
            return lenient ? ArticleMatcher.MatchStrength.NON_STRICT : ArticleMatcher.MatchStrength.STRICT;
        }

        // Punctuation from the same group counts as strict even for lenient tokens; for example
        // "，" in the input matches a "," token.
        for (List<String> group : equivalentGroups) {
            if (group.contains(t) && group.contains(lowerText)) {
                return ArticleMatcher.MatchStrength.STRICT;
            }
        }

        // Only the input slice loses its accents. An accented input character can therefore match
        // an unaccented token, but only non-strictly.
        t = Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        if (t.equals(lowerText)) {
            return ArticleMatcher.MatchStrength.NON_STRICT;
        }

        return ArticleMatcher.MatchStrength.NONE;
    }
}
