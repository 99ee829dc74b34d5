/*
 * MVP view contract the import presenter drives: it shows and hides loading, prompts for a file,
 * shows columns from a name-to-model map, and reports the result.
 */
package app.importing.ui;

import java.util.Map;

import app.anki.AnkiImporter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ApkgImportView extends MvpView {
    void hideLoading();

    void showColumns(Map<String, AnkiImporter.NoteModel> nameToModel);

    void showFilePrompt(String mime, boolean singleInstance);

    void showImportResult();

    void showLoading();
}
