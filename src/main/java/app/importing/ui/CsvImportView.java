package app.importing.ui;

import java.util.List;
import java.util.Map;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import study.WordWithTranslations;

/**
 * View contract for the csv import screen.
 */
public interface CsvImportView extends MvpView {
    /**
     * Toggles the progress state; the view shows it from a true until the next false.
     */
    void setLoading(boolean loading);

    /**
     * The file's columns, keyed by column number with the first row's cell as the sample value,
     * and the categories the words may go to.
     */
    void showColumns(Map<String, String> columns, List<Category> categories);

    /**
     * The preview: words not stored yet and stored duplicates; fileName may be null.
     */
    void showWords(List<Word> newWords, List<WordWithTranslations> existingWords, String fileName);

    /**
     * With finish set, closing the message closes the screen.
     */
    void showError(String message, boolean finish);

    /**
     * Sent after the import: the target category and how many words went into it.
     */
    void showImportResult(Category category, int count);
}
