/*
 * Comparator that orders Word objects by delegating to WordDataSource.compareWords. Any element
 * that is not a Word throws ClassCastException.
 */
package ru.prideren.data.repository;

import java.util.Comparator;

import ru.prideren.data.entities.db.Word;

public final class WordNameComparator implements Comparator {
    public WordNameComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return WordDataSource.compareWords((Word) first, (Word) second);
    }
}
