package ru.prideren.data.entities.db;

/**
 * Persisted entity for the PICTURE table. source names where the picture comes from ("url", "user"
 * or a picture service) and sourceId the picture there; content holds the image bytes once loaded.
 */
public class Picture {
    private Long id;
    private String source;
    private String sourceId;
    private byte[] content;
    private boolean isCustom;

    /**
     * Leaves id null, so the DAO treats the picture as new and insert assigns its row id. isCustom
     * starts false.
     */
    public Picture() {
    }

    /**
     * Argument order must match the column order that PictureDao.readEntity passes values in.
     */
    public Picture(Long id, String source, String sourceId, byte[] content, boolean isCustom) {
        this.id = id;
        this.source = source;
        this.sourceId = sourceId;
        this.content = content;
        this.isCustom = isCustom;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns the stored array itself. Writing into it changes this entity's bytes and what the
     * next update saves.
     */
    public byte[] getContent() {
        return this.content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    /**
     * True for pictures the user attached (as opposed to catalogue pictures).
     */
    public boolean getIsCustom() {
        return this.isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }
}
