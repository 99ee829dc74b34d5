package ru.prideren.data.entities.db;

/**
 * Persisted entity for the AUDIO table; the fields follow the column order of AudioDao.Properties.
 * The key is the clip's name (a file name or a "variant#name" pair), which WORD_AUDIO.AUDIO_ID
 * refers to. data stays null until the clip has been downloaded.
 */
public class AudioEntity {
    /**
     * Fields follow the column order; the constructor takes them in this order.
     */
    private String id;
    private boolean isCustom;
    private byte[] data;
    private Long var;

    /**
     * For code that fills the entity through setters; AudioDao.readEntity uses the full
     * constructor.
     */
    public AudioEntity() {
    }

    /**
     * Argument order must match the column order that AudioDao.readEntity passes values in.
     */
    public AudioEntity(String id, boolean isCustom, byte[] data, Long var) {
        this.id = id;
        this.isCustom = isCustom;
        // The array is stored by reference, so later changes to the caller's array show up here
        // and are written on the next update.
        this.data = data;
        this.var = var;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The name is the key itself.
     */
    public String getName() {
        // Same value as getId, so setId also changes the name.
        return this.id;
    }

    public boolean getIsCustom() {
        return this.isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public byte[] getData() {
        // Returns the stored array itself, not a copy.
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The pronunciation variant (region id) of the clip; null for the common one.
     */
    public Long getVar() {
        return this.var;
    }

    public void setVar(Long var) {
        this.var = var;
    }
}
