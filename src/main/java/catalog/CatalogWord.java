package catalog;

/**
 * One row of the word search preview: the word with its translation and one category it belongs to.
 */
public class CatalogWord {
    private final Long id;
    private final String word;
    private final String transcription;
    private final String translation;
    private final String categoryId;
    private final String categoryTitle;

    /**
     * Every value is kept as given, nulls included. Nothing is checked.
     */
    public CatalogWord(Long id, String word, String transcription, String translation,
                       String categoryId, String categoryTitle) {
        this.id = id;
        this.word = word;
        this.transcription = transcription;
        this.translation = translation;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
    }

    public Long getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getTranscription() {
        return transcription;
    }

    public String getTranslation() {
        return translation;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * The category's key (same as getCategoryId()): the search screen loads the category by it.
     */
    public String getCategoryName() {
        return categoryId;
    }

    /**
     * The category's name in the native language, as shown in the list.
     */
    public String getCategoryTitle() {
        return categoryTitle;
    }
}
