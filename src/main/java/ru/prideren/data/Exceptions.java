package ru.prideren.data;

import ru.prideren.data.entities.db.Category;

/**
 * Exceptions the data layer raises to its callers.
 */
public final class Exceptions {

    private Exceptions() {
    }

    /**
     * Thrown when a category to be stored clashes with one already stored (the same id, or the same
     * custom name in the native language). Unchecked, so it passes through Rx callables and
     * blockingGet unwrapped; it carries the stored row.
     */
    public static class CategoryExistsException extends RuntimeException {
        private final Category category;

        public CategoryExistsException(Category category) {
            // A null category is accepted: the message then ends in null and getCategory returns
            // null.
            super("Category already exists: " + (category == null ? null : category.getId()));
            this.category = category;
        }

        /**
         * The stored row, not the one that clashed, so callers can reuse it.
         */
        public Category getCategory() {
            return category;
        }
    }
}
