/*
 * Grades typed answers and builds hints for them. Both paths split text with TextSplitter and get
 * one ArticleMatcher per expected word from a static cache shared by all calls. checkAnswer pairs
 * input words greedily with expected words and turns the counts into a CheckVerdict. buildHint
 * scores every expected/observed word pair, assigns observed words to expected words, then writes
 * the hint text and its highlight bounds into a HintResult. checkAgainstAnswers and buildBestHint
 * run over each answer in a CheckRequest and keep the best.
 */
package app.ui;

import fuzzymatch.ArticleMatcher;
import fuzzymatch.MatchOutcome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class AnswerChecker {
    /**
     * Never exceeds 100 entries, because getCachedMatcher clears it before the 101st put.
     */
    private static final Map<String, ArticleMatcher> wordPairCache = new HashMap<>();

    public static class CheckRequest {
        public final String hint;
        public final List<String> answers;
        public final String language;

        CheckRequest(String hint, List<String> answers, String language) {
            this.hint = hint;
            this.answers = answers;
            this.language = language;
        }
    }

    /**
     * Bridge that lets ColumnScoreComparator order the TreeSets built in buildHint.
     */
    public static int compareByScore(MatchOutcome[][] matrix, int column, Integer first, Integer second) {
        return compareColumnValues(matrix, column, first, second);
    }

    // small cache that is dropped entirely once it reaches 100 entries
    private static ArticleMatcher getCachedMatcher(String word, String patternKey) {
        // For example, word "dog" with pattern "en" is stored under "dog#en".
        String key = word + "#" + patternKey;
        if (wordPairCache.containsKey(key)) {
            return wordPairCache.get(key);
        } else {
            if (wordPairCache.size() >= 100) {
                wordPairCache.clear();
            }
            ArticleMatcher matcher = new ArticleMatcher(word, patternKey);
            wordPairCache.put(key, matcher);
            return matcher;
        }
    }

    /**
     * Word order in the input does not matter, because each input word tries every expected
     * matcher still unclaimed.
     */
    public static CheckVerdict checkAnswer(String input, String expected, String pattern) {
        // String.trim strips only characters up to U+0020, so no-break and ideographic spaces are
        // turned into plain spaces first.
        String normalizedInput = input.replaceAll("\u00A0", " ").replaceAll("\u3000", " ").trim();
        String normalizedExpected = expected.replaceAll("\u00A0", " ").replaceAll("\u3000", " ").trim();

        List<String> inputWords = TextSplitter.splitTerms(normalizedInput, true, true);
        List<String> expectedWords = TextSplitter.splitTerms(normalizedExpected, true, true);

        List<ArticleMatcher> matchers = new ArrayList<>(expectedWords.size());
        for (String word : expectedWords) {
            matchers.add(getCachedMatcher(word, pattern));
        }

        int matchCount = 0;
        int weakMatchCount = 0;

        // Each expected word is matched by one input word at most
        List<ArticleMatcher> unmatched = new ArrayList<>(matchers);
        for (String candidate : inputWords) {
            for (ArticleMatcher matcher : unmatched) {
                MatchOutcome match = matcher.match(candidate, ArticleMatcher.MatchMode.CHECK);
                // Only a match with no leading or trailing leftover counts; NON_STRICT strength
                // counts as weak.
                if (match.isMatch() && match.getLeadingLength() == 0 && match.getTrailingLength() == 0) {
                    if (ArticleMatcher.MatchStrength.NON_STRICT.equals(match.getStrength())) {
                        weakMatchCount++;
                    } else {
                        matchCount++;
                    }
                    // Removing from the list being iterated is only safe because the break leaves
                    // the loop at once.
                    unmatched.remove(matcher);
                    break;
                }
            }
        }

        // CORRECT needs every expected word matched with no weak match and exactly as many input
        // words as expected words. An extra input word drops to the second branch, where only
        // strict matches give PARTIALLY_CORRECT, so weak matches alone give INCORRECT.
        return (matchCount + weakMatchCount) == expectedWords.size() && inputWords.size() == matchers.size()
                ? (weakMatchCount > 0 ? CheckVerdict.PARTIALLY_CORRECT : CheckVerdict.CORRECT)
                : (matchCount > 0 ? CheckVerdict.PARTIALLY_CORRECT : CheckVerdict.INCORRECT);
    }

    /**
     * Keeps the first answer with the highest verdict score; returns null when answers is empty.
     */
    public static CheckVerdict checkAgainstAnswers(String input, CheckRequest request) {
        CheckVerdict best = null;
        for (String answer : request.answers) {
            CheckVerdict current = checkAnswer(input, answer, request.language);
            if (best == null || best.getScore() < current.getScore()) {
                best = current;
            }
        }
        return best;
    }

    public static HintResult buildHint(String observed, String trainingExpr, String pattern) {
        String prefix = "";

        List<String> observedWords = TextSplitter.splitTerms(observed.replaceAll("", ""), true, false);
        List<String> trainingWords = TextSplitter.splitTerms(trainingExpr, true, true);

        List<ArticleMatcher> matchers = new ArrayList<>(trainingWords.size());
        for (String word : trainingWords) {
            matchers.add(getCachedMatcher(word, pattern));
        }

        MatchOutcome[][] matrix = new MatchOutcome[trainingWords.size()][observedWords.size()];

        for (int i = 0; i < matchers.size(); i++) {
            for (int j = 0; j < observedWords.size(); j++) {
                MatchOutcome result = matchers.get(i).match(observedWords.get(j), ArticleMatcher.MatchMode.HINT);
                matrix[i][j] = result;
            }
        }

        Map<Integer, SortedSet<Integer>> candidateMap = new HashMap<>();
        for (int i = 0; i < matchers.size(); i++) {
            // Rows are expected words. Each row's set holds the observed-word indices with a
            // positive max prefix, ordered best score first. Ties break by index, so no index is
            // dropped as a duplicate.
            SortedSet<Integer> sorted = new TreeSet<>(new ColumnScoreComparator(matrix, i));
            candidateMap.put(i, sorted);
            for (int j = 0; j < observedWords.size(); j++) {
                if (matrix[i][j].getMaxPrefix() > 0) {
                    sorted.add(j);
                }
            }
        }

        // Rows without candidates are never queued but stay in failedIndices.
        LinkedList<Integer> queue = new LinkedList<>();
        List<Integer> failedIndices = new ArrayList<>();
        for (int i = 0; i < matchers.size(); i++) {
            if (!candidateMap.get(i).isEmpty()) {
                queue.add(i);
            }
            failedIndices.add(i);
        }

        // assign each observed word to the expected word that scores best on it;
        // a displaced expected word retries with its next candidate
        Map<Integer, Integer> assignedIndices = new HashMap<>();
        while (!queue.isEmpty()) {
            int currentRow = queue.pop();
            int currentCol = candidateMap.get(currentRow).first();

            if (!assignedIndices.containsKey(currentCol)) {
                assignedIndices.put(currentCol, currentRow);
                failedIndices.remove(Integer.valueOf(currentRow));
                continue;
            }

            int existingRow = assignedIndices.get(currentCol);

            // A strict > lets the current holder keep the column on a tie. The loser removes that
            // column and, if others remain, retries next from the front of the queue. Each retry
            // removes one column, so the loop ends. Example: rows 0 and 1 both want column 2 with
            // scores 5 and 8, so row 1 keeps it.
            if (matrix[currentRow][currentCol].getScore() > matrix[existingRow][currentCol].getScore()) {
                assignedIndices.put(currentCol, currentRow);
                candidateMap.get(existingRow).remove(currentCol);
                if (!candidateMap.get(existingRow).isEmpty()) {
                    queue.addFirst(existingRow);
                }
                failedIndices.remove(Integer.valueOf(currentRow));
                failedIndices.add(existingRow);
            } else {
                candidateMap.get(currentRow).remove(currentCol);
                if (!candidateMap.get(currentRow).isEmpty()) {
                    queue.addFirst(currentRow);
                }
            }
        }

        // Observed words are written in typed order, and unassigned ones are omitted. The
        // highlight covers, inclusively, the last getPrefixLength() characters of the first
        // completion that has any.
        StringBuilder sb = new StringBuilder();
        boolean matched = false;
        int highlightStart = -1;
        int highlightEnd = -1;
        int matchEnd = -1;

        for (int j = 0; j < observedWords.size(); j++) {
            String currentWord = observedWords.get(j);
            if (assignedIndices.containsKey(j)) {
                int rowIdx = assignedIndices.get(j);
                MatchOutcome m = matrix[rowIdx][j];

                if (m.isMatch() && m.getLeadingLength() == 0 && m.getTrailingLength() == 0) {
                    sb.append(sb.length() == 0 ? prefix : ", ").append(currentWord);
                } else {
                    ArticleMatcher.Completion completion = matchers.get(rowIdx).autocomplete(m, currentWord);

                    // Only the first inexact word is always completed. Later ones are completed
                    // only when their prefix length is zero. Example: after "cat", appending ",
                    // dogs" with prefix length 2 gives length 9 and a highlight from 7 to 8.
                    if (!matched || completion.getPrefixLength() == 0) {
                        sb.append(sb.length() == 0 ? prefix : ", ").append(completion.getText());
                        if (highlightStart == -1 && completion.getPrefixLength() > 0) {
                            highlightStart = sb.length() - completion.getPrefixLength();
                            highlightEnd = sb.length() - 1;
                        }
                        matched = true;
                    } else {
                        sb.append(sb.length() == 0 ? prefix : ", ").append(currentWord);
                    }

                    if (matchEnd == -1 && completion.isComplete()) {
                        matchEnd = sb.length();
                    }
                }
            }
        }

        // With no completion written, the first row in failedIndices is completed from empty
        // input.
        if (!matched && !failedIndices.isEmpty()) {
            ArticleMatcher fallbackMatcher = matchers.get(failedIndices.get(0));
            MatchOutcome emptyOutcome = fallbackMatcher.match("", ArticleMatcher.MatchMode.HINT);
            ArticleMatcher.Completion fallbackResult = fallbackMatcher.autocomplete(emptyOutcome, "");

            sb.append(sb.length() == 0 ? prefix : ", ").append(fallbackResult.getText());
            if (highlightStart == -1 && fallbackResult.getPrefixLength() > 0) {
                highlightStart = sb.length() - fallbackResult.getPrefixLength();
                highlightEnd = sb.length() - 1;
            }
        }

        if (matchEnd == -1) {
            matchEnd = sb.length();
        }

        return new HintResult(sb.toString(), highlightStart, highlightEnd, matchEnd);
    }

    /**
     * Ties keep the earlier answer; returns null when answers is empty.
     */
    public static HintResult buildBestHint(String input, CheckRequest request) {
        HintResult best = null;
        for (String answer : request.answers) {
            HintResult current = buildHint(input, answer, request.language);
            if (best == null || current.isBetterThan(best)) {
                best = current;
            }
        }
        return best;
    }

    /**
     * Orders by score descending, then index ascending; column is the first matrix index, the
     * expected-word row. Example: equal scores at indices 3 and 1 give 3 - 1 = 2, so 1 sorts
     * first.
     */
    private static int compareColumnValues(MatchOutcome[][] matrix, int column, Integer first, Integer second) {
        int firstScore = matrix[column][first].getScore();
        int secondScore = matrix[column][second].getScore();
        return firstScore == secondScore ? first - second : secondScore - firstScore;
    }


    public static class HintResult {
        private final String text;
        private final int unmatchedLength;
        private final int highlightStart;
        private final int highlightEnd;
        private final int matchCount;

        /**
         * count carries buildHint's matchEnd. Example: length 9 with highlight 7 to 8 gives
         * unmatchedLength 7; with no highlight the span counts as one character.
         */
        HintResult(String text, int start, int end, int count) {
            this.text = text;
            this.unmatchedLength = text.length() - (end - start + 1);
            this.highlightStart = start;
            this.highlightEnd = end;
            this.matchCount = count;
        }

        public boolean isBetterThan(HintResult other) {
            return getUnmatchedLength() > other.getUnmatchedLength();
        }

        public int getHighlightEnd() {
            return highlightEnd;
        }

        public int getHighlightStart() {
            return highlightStart;
        }

        public int getMatchCount() {
            return matchCount;
        }

        public int getUnmatchedLength() {
            return unmatchedLength;
        }

        public String getText() {
            return text;
        }
    }

    public enum CheckVerdict {
        INCORRECT(0),
        PARTIALLY_CORRECT(1),
        CORRECT(2);

        private final int score;

        CheckVerdict(int score) {
            this.score = score;
        }

        public int getScore() {
            return score;
        }
    }
}
