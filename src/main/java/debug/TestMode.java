package debug;

/**
 * Switch for test runs: while enabled, the word repository serves the fixed test words
 * (app.catalog.WordSeeds) instead of querying the catalogue. Off unless a test turns it on.
 */
public final class TestMode {
    /**
     * volatile, so a value set on the test thread is seen by background threads.
     */
    public static volatile boolean enabled = false;

    private TestMode() {
    }
}
