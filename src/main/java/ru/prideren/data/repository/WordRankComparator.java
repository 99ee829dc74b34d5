/*
 * Orders Word objects with WordDataSource.compareByStatus, using the status map passed in. The map
 * is held by reference, so later changes to it affect the ordering.
 */
package ru.prideren.data.repository;

import java.util.Comparator;
import java.util.HashMap;

import ru.prideren.data.entities.db.Word;

public final class WordRankComparator implements Comparator {
    public final HashMap statuses;

    public WordRankComparator(HashMap statuses) {
        this.statuses = statuses;
    }

    @Override
    public final int compare(Object first, Object second) {
        return WordDataSource.compareByStatus(this.statuses, (Word) first, (Word) second);
    }
}
