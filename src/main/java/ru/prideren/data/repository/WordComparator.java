/*
 * Orders Word objects by delegating to WordRepository.compareWords; any other element type fails
 * the cast.
 */
package ru.prideren.data.repository;

import java.util.Comparator;

import ru.prideren.data.entities.db.Word;

public final class WordComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return WordRepository.compareWords((Word) obj, (Word) obj2);
    }
}
