package common;

/**
 * Three results loaded together (e.g. by Single.zip) and handed on as one value. What each slot
 * holds is fixed by the code that builds it: the category screen puts (category, fields, words),
 * the settings screen (languages, region changed, has romanization), the word search (word,
 * category, categories) and the learned-words stats (total, counts per day, sample words).
 */
public final class CategoryLoadResult<A, B, C> {
    private final A first;
    private final B second;
    private final C third;

    /**
     * Any slot may be null, because nothing is checked. The meaning of each slot depends on the
     * code that builds the result.
     */
    public CategoryLoadResult(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    @Override
    public String toString() {
        // Nulls print as "null", e.g. "(1, null, [a])".
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
