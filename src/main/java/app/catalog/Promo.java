package app.catalog;

/**
 * Regional variant of the learned language (pronunciation and spelling region), stored in
 * WORD.REG as its id. The learned language here has one common variant, so there is only NONE and
 * the list of selectable regions, EMPTY_ARRAY, is empty; AppSettings then never asks for a region.
 * Each region carries its code (saved in settings), its id, and the resources of its onboarding
 * row: a title string (getLimit/getBonusDays) and an icon (getPercent).
 */
public enum Promo {
    /**
     * An empty code and a null id; resource ids of 0 name no real resource, so NONE must not be
     * built into a list or onboarding row.
     */
    NONE("", null, 0, 0);

    /**
     * The regions the user can choose from, in display order.
     */
    public static final Promo[] EMPTY_ARRAY = new Promo[0];

    private final String code;
    private final Long id;
    private final int titleRes;
    private final int iconRes;

    Promo(String code, Long id, int titleRes, int iconRes) {
        this.code = code;
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public String getCode() {
        return code;
    }

    /**
     * The region id stored in WORD.REG; null for the common variant.
     */
    public Long getId() {
        return id;
    }

    /**
     * Same as getId(): the pronunciation variant passed to Word.getTranscription.
     */
    public Long get() {
        return id;
    }

    /**
     * Same as getId(): the transcription variant (Word.transcriptionFields).
     */
    public Long getTranscriptionId() {
        return id;
    }

    /**
     * Same as getId(): the pronunciation variant passed to Word.getTranscription.
     */
    public Long getLocale() {
        return id;
    }

    /**
     * String resource of the region's name (settings list).
     */
    public int getLimit() {
        return titleRes;
    }

    /**
     * String resource of the region's title (onboarding row).
     */
    public int getBonusDays() {
        return titleRes;
    }

    /**
     * Drawable resource of the region's icon (onboarding row).
     */
    public int getPercent() {
        return iconRes;
    }

    public static Promo fromCode(String code, Promo fallback) {
        for (Promo promo : values()) {
            // A null argument never equals a code and returns the fallback; "" matches NONE.
            if (promo.code.equals(code)) return promo;
        }
        return fallback;
    }
}
