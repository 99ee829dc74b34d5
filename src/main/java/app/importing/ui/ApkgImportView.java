package app.importing.ui;

import java.util.Map;

import app.anki.AnkiImporter;

/**
 * View contract for the apkg import screen.
 */
public interface ApkgImportView extends t4.f_2 {
    void hideLoading();

    void showColumns(Map<String, AnkiImporter.NoteModel> nameToModel);

    /**
     * The singleInstance flag is passed through exactly as the presenter gives it.
     */
    void showFilePrompt(String mime, boolean singleInstance);

    void showImportResult();

    void showLoading();
}
