/*
 * A Comparator for Category objects that sends each comparison, together with its stored
 * repository, Language and Locale, to CategoryRepository.compareCategoriesByBridge, so the
 * ordering rule lives there.
 */
package ru.prideren.data.repository;

import java.util.Comparator;
import java.util.Locale;

import app.catalog.Language;
import ru.prideren.data.entities.db.Category;

public final class LocalizedComparator implements Comparator {
    public final CategoryRepository repository;
    public final Language order;
    public final Locale locale;

    public LocalizedComparator(CategoryRepository repository, Language order, Locale locale) {
        this.repository = repository;
        this.order = order;
        this.locale = locale;
    }

    @Override
    public final int compare(Object category, Object other) {
        // Both arguments are cast to Category, so sorting a list with other element types throws
        // ClassCastException.
        return CategoryRepository.compareCategoriesByBridge(repository, order, locale, (Category) category, (Category) other);
    }
}
