/*
 * Builds a small state machine from one reference text and matches user input against it. The
 * matching tolerates case, accents, punctuation variants, per-language alternative spellings,
 * stray characters before or after the text, and skippable spans: a leading article, parenthesized
 * parts and a placeholder. The constructor chains one state per character and adds extra and skip
 * tokens to that chain. It leaves currentState on the last state, which match and autocomplete
 * treat as the accepting state. match runs a layered search that keeps one best MatchOutcome per
 * state and caches results per input and mode; autocomplete extends a match result along strict
 * tokens to suggest the next piece of the reference text.
 */
package fuzzymatch;

import app.language.LanguageProfile;

import app.ui.TextSplitter;

import fuzzymatch.MatchToken.TokenType;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleMatcher {

    /**
     * Source of state ids; ids are handed out densely from 0, so the start state is always 0.
     */
    private int stateCounter;
    private final int startState;
    /**
     * Filled lazily by match and never cleared, so repeated calls with the same input and mode
     * return the same MatchOutcome object.
     */
    private final Map<String, MatchOutcome> cache;
    private final String text;
    private final String languageTag;
    // Outgoing tokens, keyed by the state they start from
    private final Map<Integer, List<MatchToken>> transitions;
    /**
     * While the constructor runs this is the state being extended; afterwards it is the final
     * state that a full match must reach.
     */
    private int currentState;

    public ArticleMatcher(String text, String languageTag) {
        cache = new HashMap<>();

        this.text = text;
        this.languageTag = languageTag;

        startState = currentState = nextStateId();
        transitions = new HashMap<>();

        // With empty text no tokens exist at all, and the start state is also the final state.
        if (text.isEmpty()) {
            return;
        }

        // Accent-free variant, only used when stripping marks keeps the length
        String normal = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        int length = text.length();
        // The loop below pairs text.charAt(i) with normal.charAt(i), so both strings must have the
        // same length.
        if (length != normal.length()) {
            normal = text;
        }

        LanguageProfile lang = LanguageProfile.of(languageTag);
        Locale locale = lang.getLocale();
        // A self-loop on the start state that consumes one arbitrary input character at a time, so
        // stray characters before the text can be absorbed.
        addToken(new MatchToken(TokenType.WRONG_PREFIX, startState, startState, null, null, false, locale));
        List<Span> spans = findSpans();
        int spanStart = startState;
        for (int i = 0; i < length; i++) {
            // Records the state before the span's first character so that a skip token can later
            // jump from there past the whole span.
            if (!spans.isEmpty() && i == spans.get(0).start) {
                spanStart = currentState;
            }

            char c = text.charAt(i);
            char cAlt = normal.charAt(i);
            int newState;
            // Without an accent difference one strict token suffices; otherwise the branch below
            // adds the exact character and its unaccented form as a lenient token, both leading to
            // the same new state.
            if (c == cAlt) {
                MatchToken t = new MatchToken(TokenType.STRING, currentState, newState = nextStateId(), Character.toString(c), Character.toString(c), false, locale);
                addToken(t);
                newState = t.getToState();
            } else {
                newState = nextStateId();
                String s = Character.toString(c);
                String sAlt = Character.toString(cAlt);
                MatchToken t1 = new MatchToken(TokenType.STRING, currentState, newState, s, s, false, locale);
                MatchToken t2 = new MatchToken(TokenType.STRING, currentState, newState, sAlt, s, true, locale);
                addToken(t1);
                addToken(t2);
            }

            // Alternative spellings of this character as a chain of lenient tokens
            String s = Character.toString(c).toLowerCase(locale);
            // Each character of the replacement becomes one lenient token, and only the last one
            // ends at newState. A two-character replacement therefore creates one fresh middle
            // state and offers a second path to the same state as the original character.
            if (lang.getReplacements().containsKey(s)) {
                char[] replacement = lang.getReplacements().get(s).toCharArray();
                int state = currentState;
                for (int j = 0; j < replacement.length; j++) {
                    String t = Character.toString(replacement[j]);
                    int to = (j == replacement.length - 1) ? newState : nextStateId();
                    addToken(new MatchToken(TokenType.STRING, state, to, t, t, true, locale));
                    state = to;
                }
            }

            currentState = newState;

            // Span ends are inclusive, so after consuming the span's last character currentState
            // is the state right behind the span.
            if (!spans.isEmpty() && i == spans.get(0).end) {
                TokenType type = (spans.get(0).kind == SpanKind.ARTICLE) ? TokenType.EPS_ARTICLE : (spans.get(0).kind == SpanKind.PARENS) ? TokenType.EPS_PARENS : TokenType.EPS_PLACEHOLDER;
                addToken(new MatchToken(type, spanStart, currentState, null, null, false, locale));
                // Only for interior spans, a single space may stand in for the skipped span. In
                // "red (big) dog" the parens span covers " (big) " including both spaces, so
                // skipping it would otherwise fuse "red" and "dog".
                if (spans.get(0).start > 0 && spans.get(0).end < length - 1) {
                    addToken(new MatchToken(TokenType.STRING, spanStart, currentState, " ", " ", false, locale));
                }
                // Only the head of the list is checked, so the spans must come in text order and
                // be removed once handled.
                spans.remove(0);
            }
        }

        // A self-loop on the final state, so stray characters after the text can be consumed.
        MatchToken end = new MatchToken(TokenType.WRONG_SUFFIX, currentState, currentState, null, null, false, locale);
        addToken(end);
    }

    private int nextStateId() {
        return stateCounter++;
    }

    /**
     * Tokens are grouped by their start state, in the order they were added.
     */
    private void addToken(MatchToken token) {
        if (!transitions.containsKey(token.getFromState())) {
            transitions.put(token.getFromState(), new ArrayList<>());
        }

        transitions.get(token.getFromState()).add(token);
    }

    // Follows the optional (skippable) spans allowed in the given mode from every queued state
    private void expandEpsilon(LinkedList<Integer> todo, Map<Integer, MatchOutcome> candidates, MatchMode mode) {
        LinkedList<Integer> qu = new LinkedList<>(todo);
        while (!qu.isEmpty()) {
            int iform = qu.removeLast();
            for (MatchToken token : tokensFor(iform)) {
                // CHECK follows every skip kind, HINT only parenthesized parts.
                if (mode == MatchMode.CHECK && (token.getType() == TokenType.EPS_ARTICLE || token.getType() == TokenType.EPS_PARENS || token.getType() == TokenType.EPS_PLACEHOLDER) || (mode == MatchMode.HINT && token.getType() == TokenType.EPS_PARENS)) {
                    int ito = token.getToState();
                    MatchOutcome resultTo = candidates.get(iform);
                    MatchOutcome newCandidate = new MatchOutcome(resultTo, token, ito == currentState, resultTo.getStrength());
                    // A reached state is overwritten unless its existing outcome is better, which
                    // also lets an equal outcome replace it.
                    if (!candidates.containsKey(ito) || !candidates.get(ito).isBetterThan(newCandidate, true)) {
                        if (!todo.contains(ito)) {
                            todo.add(ito);
                        }
                        candidates.put(ito, newCandidate);
                        qu.add(ito);
                    }
                }
            }
        }
    }

    public MatchOutcome match(String form, MatchMode matchMode) {
        boolean checkMode = matchMode == MatchMode.CHECK;
        // The mode is part of the key because the same input can give different outcomes in CHECK
        // and HINT.
        String cacheKey = form + "#" + (checkMode ? "1" : "0");
        if (cache.containsKey(cacheKey)) {
            return cache.get(cacheKey);
        }

        LinkedList<Integer> todo = new LinkedList<>();
        Map<Integer, MatchOutcome> candidates = new HashMap<>();
        todo.add(startState);
        // The search starts at the start state with a strict outcome; its fourth argument is 0.
        candidates.put(startState, new MatchOutcome(startState, startState == currentState, MatchStrength.STRICT, 0, null));

        // Skips are applied before any input is consumed, so a text that opens with an article can
        // be matched without it.
        expandEpsilon(todo, candidates, matchMode);

        MatchOutcome result = null;
        // Each outer round advances every queued state by one token; new states come only from
        // outcomes that are not worse than what was already stored, so rounds stop once nothing
        // improves.
        while (!todo.isEmpty()) {
            Map<Integer, MatchOutcome> newArticles = new HashMap<>();
            while (!todo.isEmpty()) {
                int from = todo.removeLast();
                MatchOutcome uForm = candidates.get(from);
                for (MatchToken token : tokensFor(uForm.getStateId())) {
                    // The value from uForm.getMode() is used as the position in form at which the
                    // token is tried.
                    MatchStrength strength = token.matchAt(form, uForm.getMode());
                    if (
                            strength == MatchStrength.NONE ||
                            (strength == MatchStrength.NON_STRICT && matchMode == MatchMode.HINT)
                    ) {
                        // A token that cannot continue here makes uForm a dead end; the best dead
                        // end is kept as the CHECK fallback. In HINT mode lenient and
                        // accent-folded steps also count as dead ends.
                        if (result == null || uForm.isBetterThan(result, checkMode)) {
                            result = uForm;
                        }
                        continue;
                    }

                    MatchOutcome newForm = new MatchOutcome(uForm, token, token.getToState() == currentState, strength);
                    // Within one round only the best outcome per target state is kept before
                    // merging into candidates.
                    if (!newArticles.containsKey(token.getToState()) || !newArticles.get(token.getToState()).isBetterThan(newForm, checkMode)) {
                        newArticles.put(token.getToState(), newForm);
                    }
                }
            }

            for (MatchOutcome newArticle : newArticles.values()) {
                if (!candidates.containsKey(newArticle.getStateId()) || !candidates.get(newArticle.getStateId()).isBetterThan(newArticle, checkMode)) {
                    todo.add(newArticle.getStateId());
                    candidates.put(newArticle.getStateId(), newArticle);
                }
            }

            expandEpsilon(todo, candidates, matchMode);
        }

        // CHECK prefers the outcome at the final state, then the best dead end, then the start
        // state; HINT ignores that and picks the best outcome among all states reached.
        if (checkMode) {
            if (candidates.containsKey(currentState)) {
                result = candidates.get(currentState);
            } else if (result == null) {
                result = candidates.get(startState);
            }
        } else {
            result = null;
            for (MatchOutcome candidate : candidates.values()) {
                if (result == null || candidate.isBetterThan(result, checkMode)) {
                    result = candidate;
                }
            }
        }

        cache.put(cacheKey, result);
        return result;
    }

    /**
     * Suggests how to continue the user's input from a match result and returns the accepted part
     * plus the next hint.
     */
    public Completion autocomplete(MatchOutcome result, String form) {
        int beginPos = result.getLeadingLength();
        int endPos = result.getTrailingLength();
        int length = form.length();
        // The walk runs only when the input has no stray leading or trailing characters and is no
        // longer than the matched prefix, that is, when the whole input matched a prefix of the
        // text.
        if (!(beginPos > 0 || endPos > 0 || length > result.getMaxPrefix())) {
            LinkedList<Integer> todo = new LinkedList<>();
            Map<Integer, MatchOutcome> candidates = new HashMap<>();

            todo.add(result.getStateId());
            candidates.put(
                    result.getStateId(),
                    new MatchOutcome(result.getStateId(), result.getStateId() == currentState, MatchStrength.STRICT, 0, "")
            );

            // HINT mode here means that only parenthesized parts may be skipped while looking for
            // the rest of the text.
            expandEpsilon(todo, candidates, MatchMode.HINT);

            while (!todo.isEmpty()) {
                Map<Integer, MatchOutcome> newCandidates = new HashMap<>();
                while (!todo.isEmpty()) {
                    int iform = todo.removeLast();
                    MatchOutcome uForm = candidates.get(iform);
                    for (MatchToken token : tokensFor(uForm.getStateId())) {
                        // Only exact, non-lenient characters are followed, so the suggestion
                        // spells the reference text as written, carrying its surface text along.
                        if (!token.isLenient() && token.getType() == TokenType.STRING) {
                            MatchOutcome newForm = new MatchOutcome(token.getToState(), token.getToState() == currentState, MatchStrength.STRICT, result.getMaxPrefix(), uForm.getText() + token.getSurfaceText());
                            if (!newCandidates.containsKey(token.getToState()) || !newCandidates.get(token.getToState()).isBetterThan(newForm, true)) {
                                newCandidates.put(token.getToState(), newForm);
                            }
                        }
                    }
                }

                for (MatchOutcome newCandidate : newCandidates.values()) {
                    if (!candidates.containsKey(newCandidate.getStateId()) || !candidates.get(newCandidate.getStateId()).isBetterThan(newCandidate, true)) {
                        todo.add(newCandidate.getStateId());
                        candidates.put(newCandidate.getStateId(), newCandidate);
                    }
                }

                expandEpsilon(todo, candidates, MatchMode.HINT);
            }

            // The part of the input that matched is kept as typed, and the hint is appended to it.
            String completedForm = (result.getMaxPrefix() > 0) ? form.substring(0, result.getMaxPrefix()) : "";
            if (!candidates.containsKey(currentState)) {
                return new Completion(completedForm, 0, 0, 0, false);
            }

            String completed = candidates.get(currentState).getText();
            if (completed.isEmpty()) {
                return new Completion(completedForm, 0, 0, 0, false);
            }

            // Hint only up to and including the next letter, digit or parenthesis
            int i = 1;
            // The hint stops right after the first letter, digit or parenthesis. For "cat" the
            // first character is a letter, so i is 1 and the hint is "c". For ", b" the loop runs
            // out at i equal to 3 and the whole string is the hint.
            while (i < completed.length()) {
                if (
                        Character.isLetterOrDigit(completed.charAt(i - 1)) ||
                        TextSplitter.isOpenParen(completed.charAt(i - 1)) ||
                        TextSplitter.isCloseParen(completed.charAt(i - 1))
                ) {
                    break;
                }

                i++;
            }

            String nextPart = completed.substring(0, i);
            // The last argument is true when more of the text remains after the hint.
            return new Completion(completedForm + nextPart, 0, 0, i, nextPart.length() < completed.length());
        }

        // If no walk is done, the matched part is cut out of the input and the leading and
        // trailing counts report the stray characters around it. The last argument is the negation
        // of isStrict.
        String completedForm = form.substring(result.getLeadingLength(), result.getLeadingLength() + result.getMaxPrefix());
        return new Completion(completedForm, result.getLeadingLength(), form.length() - result.getLeadingLength() - result.getMaxPrefix(), 0, !result.isStrict());
    }

    /**
     * A region of the text with inclusive start and end indexes.
     */
    private static class Span {
        final int start,
                end;
        final SpanKind kind;

        Span(int start, int end, SpanKind kind) {
            this.start = start;
            this.end = end;
            this.kind = kind;
        }
    }

    // Optional parts of the text: a leading article, parenthesized parts and a placeholder
    private List<Span> findSpans() {
        // The spans are returned in text order, sorted by start position.
        List<Span> spans = new LinkedList<>();
        // nest is the current parenthesis depth, and parenStart is where the outermost open group
        // began.
        int nest = 0;
        int parenStart = -1;
        int i = 0;

        try {
            Matcher m = articleMatcher();
            if (m != null && m.find()) {
                int end = m.end();
                // The article is optional only if the rest is not a single parenthesized part.
                // Paren scanning then starts after the article; otherwise it starts at index 0.
                if (text.length() >= end && !text.substring(end).matches("^\\(.+\\)$")) {
                    spans.add(new Span(m.start(), m.end() - 1, SpanKind.ARTICLE));
                    i = m.end();
                }
            }
        } catch (Exception ignored) {
        }

        for (; i < text.length(); i++) {
            char c = text.charAt(i);
            if (TextSplitter.isOpenParen(c)) {
                if (++nest == 1) {
                    parenStart = i;
                    // The span is widened backwards over whitespace before the opening
                    // parenthesis, but never into the previous span.
                    while (parenStart > 0 && Character.isWhitespace(text.charAt(parenStart - 1)) && (spans.isEmpty() || spans.get(spans.size() - 1).end < parenStart - 1)) {
                        parenStart--;
                    }
                }
            } else if (TextSplitter.isCloseParen(c)) {
                // A closing parenthesis with no open one makes the whole text have no optional
                // spans.
                if (--nest < 0) {
                    return Collections.emptyList();
                }
                if (nest == 0) {
                    // The span also takes in the whitespace after the closing parenthesis.
                    while (i < text.length() - 1 && Character.isWhitespace(text.charAt(i + 1))) {
                        i++;
                    }
                    spans.add(new Span(parenStart, i, SpanKind.PARENS));
                    parenStart = -1;
                }
            }
        }

        // Only the first placeholder match is used. It is inserted by start position so the list
        // stays in text order.
        if (nest == 0) {
            try {
                Matcher m = placeholderMatcher();
                if (m != null && m.find()) {
                    int pos = 0;
                    while (pos < spans.size() && spans.get(pos).start < m.start()) {
                        pos++;
                    }
                    spans.add(pos, new Span(m.start(), m.end() - 1, SpanKind.PLACEHOLDER));
                }
            } catch (Exception ignored) {
            }
        }

        // Unclosed parentheses also disable every optional span.
        return (nest != 0) ? Collections.emptyList() : spans;
    }

    private List<MatchToken> tokensFor(int state) {
        if (!transitions.containsKey(state)) {
            return Collections.emptyList();
        }

        return transitions.get(state);
    }

    /**
     * Returns null when the language profile defines no article pattern; placeholderMatcher below
     * does the same for placeholders.
     */
    private Matcher articleMatcher() {
        LanguageProfile lang = LanguageProfile.of(languageTag);
        Pattern articlePattern = lang.getArticlePattern();
        if (articlePattern != null) {
            return articlePattern.matcher(text);
        }

        return null;
    }

    private Matcher placeholderMatcher() {
        LanguageProfile lang = LanguageProfile.of(languageTag);
        Pattern ph = lang.getPlaceholderPattern();
        if (ph != null) {
            return ph.matcher(text);
        }

        return null;
    }

    enum SpanKind {
        ARTICLE,
        PARENS,
        PLACEHOLDER
    }

    /**
     * CHECK accepts all token kinds and strengths; HINT rejects non-strict matches and skips only
     * parenthesized parts.
     */
    public enum MatchMode {
        CHECK,
        HINT;
    }

    public enum MatchStrength {
        STRICT,
        NON_STRICT,
        NONE;
    }

    /**
     * Result of autocomplete: leading and trailing count stray input characters, and prefixLength
     * is the length of the appended hint.
     */
    public static class Completion {
        private final String text;
        private final boolean complete;
        private final int leading;
        private final int trailing;
        private final int prefixLength;

        Completion(String text, int leading, int trailing, int prefixLength, boolean complete) {
            this.text = text;
            this.leading = leading;
            this.trailing = trailing;
            this.prefixLength = prefixLength;
            this.complete = complete;
        }

        public int getPrefixLength() {
            return prefixLength;
        }

        public String getText() {
            return text;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
