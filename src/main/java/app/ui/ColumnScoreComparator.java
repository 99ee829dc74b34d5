/*
 * Raw Comparator over Integer indices. It orders the observed-word indices for one matrix row by
 * score, best first, through AnswerChecker.compareByScore; any other argument type throws
 * ClassCastException.
 */
package app.ui;

import fuzzymatch.MatchOutcome;

import java.util.Comparator;

public final class ColumnScoreComparator implements Comparator {
    public final MatchOutcome[][] matrix;

    public final int column;

    public ColumnScoreComparator(MatchOutcome[][] matchScoreMatrix, int column) {
        this.matrix = matchScoreMatrix;
        this.column = column;
    }

    @Override
    public final int compare(Object first, Object second) {
        return AnswerChecker.compareByScore(matrix, column, (Integer) first, (Integer) second);
    }
}
