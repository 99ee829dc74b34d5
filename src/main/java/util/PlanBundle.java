package util;

/**
 * Four values kept together, read back by position (the start menu joins the daily-limit info, the
 * daily goal, the week's day stats and the streak into one of these). Also the role of the
 * PremiumData the start-menu callback classes name.
 */
public class PlanBundle<A, B, C, D> {
    private final A first;
    private final B second;
    private final C third;
    private final D fourth;

    /**
     * Any value may be null, and nothing is checked. Meaning comes only from position, so swapping
     * two arguments of the same type still compiles.
     */
    public PlanBundle(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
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

    public D getFourth() {
        return fourth;
    }
}
