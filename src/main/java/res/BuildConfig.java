package res;

/**
 * Build flags the screens read. WITHOUT_CARDS: when true, the edit-word screen does not look up
 * existing words with the typed text (their category cards); this build shows them.
 */
public final class BuildConfig {
    public static final boolean WITHOUT_CARDS = false;

    private BuildConfig() {
    }
}
