package common;

import java.util.Collection;
import java.util.Iterator;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

/**
 * Builds the comma-separated value list of an SQL "IN (...)" clause. Numeric ids are written as
 * they are; string ids (category ids) become SQL string literals with their quotes doubled.
 */
public final class IdListJoiner {

    private IdListJoiner() {
    }

    /**
     * Joins numeric ids; a null id, and an empty collection, give defaultId (so "IN (0)" matches
     * nothing instead of being empty).
     */
    public static String joinIds(Collection<Long> ids, Long defaultId) {
        StringBuilder sb = new StringBuilder();
        for (Long id : ids) {
            appendSeparator(sb);
            // A null id becomes defaultId, so [3, null] with default 0 gives "3,0".
            sb.append(id != null ? id : defaultId);
        }
        // An empty collection gives just defaultId, e.g. "0", so the clause is never "IN ()".
        if (sb.length() == 0) {
            sb.append(defaultId);
        }
        return sb.toString();
    }

    /**
     * The ids of the words (a word without an id is left out).
     */
    public static String joinWordIds(Collection<Word> words) {
        StringBuilder sb = new StringBuilder();
        for (Word word : words) {
            if (word.getId() == null) {
                continue;
            }
            appendSeparator(sb);
            sb.append(word.getId());
        }
        // Unlike joinIds, this can return "" when there are no words or none has an id.
        return sb.toString();
    }

    /**
     * The ids of the categories, each as a quoted SQL string.
     */
    public static String joinCategoryIds(Collection<Category> categories) {
        StringBuilder sb = new StringBuilder();
        for (Category category : categories) {
            appendSeparator(sb);
            // A category with a null id is written as NULL.
            appendQuoted(sb, category.getId());
        }
        return sb.toString();
    }

    /**
     * Joins words (by id), categories (by quoted id), numbers (as they are) and anything else as a
     * quoted string.
     */
    public static String join(Collection<?> values) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> iterator = values.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            appendSeparator(sb);
            if (value instanceof Word) {
                // Words without an id are not skipped here, unlike in joinWordIds. A null id is
                // appended as the text "null".
                sb.append(((Word) value).getId());
            } else if (value instanceof Category) {
                appendQuoted(sb, ((Category) value).getId());
            } else if (value instanceof Number) {
                sb.append(value);
            } else {
                // A null element becomes NULL. Other objects are quoted by their toString().
                appendQuoted(sb, value == null ? null : value.toString());
            }
        }
        return sb.toString();
    }

    private static void appendSeparator(StringBuilder sb) {
        // A comma goes before every value except the first. "First" means the builder is still
        // empty.
        if (sb.length() > 0) {
            sb.append(',');
        }
    }

    private static void appendQuoted(StringBuilder sb, String value) {
        if (value == null) {
            sb.append("NULL");
            return;
        }
        // Doubling quotes keeps the value inside the literal: O'Neil becomes 'O''Neil'.
        sb.append('\'').append(value.replace("'", "''")).append('\'');
    }
}
