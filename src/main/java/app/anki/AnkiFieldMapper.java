/*
 * Converts one parsed note into a Word by reading three configured field names from the note's
 * text map. It tags the result with the note's guid as its external id.
 */
package app.anki;

import app.catalog.Language;

import ru.prideren.data.entities.db.Word;

public class AnkiFieldMapper {
    public final String wordFieldName;
    public final String transcriptionFieldName;
    public final String translationFieldName;

    public AnkiFieldMapper(String word, String transcription, String translation) {
        this.wordFieldName = word;
        this.transcriptionFieldName = transcription;
        this.translationFieldName = translation;
    }

    public Word toWord(AnkiImporter.NoteRecord note, Language language) {
        Word word = new Word();
        word.setWord(note.fieldTexts.get(wordFieldName));
        word.setTranscription(note.fieldTexts.get(transcriptionFieldName));
        // Language.setWord decides which Word property receives the translation text.
        language.setWord(word, note.fieldTexts.get(translationFieldName));
        // A transcription field the note lacks gives null from the map and is stored as an empty
        // string. A missing word or translation stays null.
        if (word.getTranscription() == null) {
            word.setTranscription("");
        }
        word.setExtSource("anki");
        word.setExtSourceId(note.guid);
        return word;
    }
}
