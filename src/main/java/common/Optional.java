package common;

/**
 * A value that may be absent, for Rx streams, which cannot carry null. Unlike java.util.Optional,
 * of(null) is allowed and gives an empty Optional, and get() returns null when empty: callers wrap
 * nullable values (the daily goal, a stored purchase) and read them back without a check.
 */
public final class Optional<T> {
    /**
     * The one empty instance is shared across all type parameters through the unchecked cast in
     * empty().
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * A null value gives the empty Optional.
     */
    public static <T> Optional<T> of(T value) {
        return value == null ? Optional.<T>empty() : new Optional<>(value);
    }

    public boolean isPresent() {
        // Presence means only that the value is not null. of(null) always gives the empty
        // instance.
        return value != null;
    }

    /**
     * The value, or null when empty (same as orNull()).
     */
    public T get() {
        return value;
    }

    public T orNull() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Optional)) {
            return false;
        }
        Object otherValue = ((Optional<?>) other).value;
        // Two empty Optionals are equal whatever their type parameter.
        return value == null ? otherValue == null : value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional[" + value + "]";
    }
}
