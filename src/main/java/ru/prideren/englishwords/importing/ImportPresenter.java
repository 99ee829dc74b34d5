/*
 * Runs the import in three steps that must come in order, each off the main thread with results
 * delivered on it: loadFile keeps the file's uri, the categories and the rows; previewWords turns
 * the rows into words with a column mapping, splits off stored duplicates and keeps the result as
 * the current batch; importWords adds that batch to a category. The view shows loading while each
 * step runs, and doFinally clears it. Errors reach the view through showError, which closes the
 * screen when the file cannot be read or has no rows. Callback classes reach the private steps
 * through the static bridge methods at the end.
 */
package ru.prideren.englishwords.importing;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.anki.AnkiFieldMapper;
import app.importing.ui.CsvImportView;
import app.importing.ui.ListToWordsMapper;
import app.importing.ui.PairListFunction;
import app.importing.ui.StringImportFunction;
import app.importing.ui.WordErrorConsumer;
import app.importing.ui.WordErrorHandler;
import app.importing.ui.WordImportFinishAction;
import app.importing.ui.WordPairConsumer;
import app.importing.ui.WordPairSaveConsumer;
import app.importing.ui.WordUriFunction;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.ui.CrashLogger;
import app.ui.base.DisposingPresenter;
import importer.ImportFileReader;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;
import study.WordWithTranslations;

/**
 * Presenter of the csv import screen (the DI's CsvImportPresenter): reads the file, maps its
 * columns to words, splits off words already stored, and adds the rest to a category.
 */
public class ImportPresenter extends DisposingPresenter<CsvImportView> {

    private final ImportFileReader fileReader;
    private final WordRepository wordRepository;
    private final CategoryRepository categoryRepository;
    private final MiscPrefs miscPrefs;
    private final AppSettings settings;
    private final CrashLogger errorReporter;

    /**
     * Set in loadFile and read by mapBatch to look up the file's display name.
     */
    private Uri fileUri;
    /**
     * Replaced by showColumns after a load; previewWords maps whatever rows the last load stored.
     */
    private List<List<String>> rows = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    /**
     * Current preview: null before the first preview, while a preview runs and after an import,
     * which makes importWords a no-op at those times.
     */
    private ImportBatch batch;
    /**
     * Handed from pushQuery to importWords(List, List) through this field, so pushQuery must set
     * it before that call.
     */
    private String targetCategoryId;

    ImportPresenter(ImportFileReader fileReader, WordRepository wordRepository, CategoryRepository categoryRepository,
                    MiscPrefs miscPrefs, AppSettings settings, CrashLogger errorReporter) {
        this.fileReader = fileReader;
        this.wordRepository = wordRepository;
        this.categoryRepository = categoryRepository;
        this.miscPrefs = miscPrefs;
        this.settings = settings;
        this.errorReporter = errorReporter;
    }

    /**
     * The words read from the file with the mapping the user chose, split into words to insert
     * and stored duplicates.
     */
    public static class ImportBatch {
        /**
         * All words built from the rows; newWords and existingWords split them into words not yet
         * stored and stored duplicates, and both halves go to the view and to the import.
         */
        public final List<Word> words;
        public final List<Word> newWords;
        public final List<WordWithTranslations> existingWords;

        ImportBatch(List<Word> words, List<Word> newWords, List<WordWithTranslations> existingWords) {
            this.words = words;
            this.newWords = newWords;
            this.existingWords = existingWords;
        }

        /**
         * Example: 0 new and 0 existing words make an empty batch, which applyParsedBatch reports
         * as a no-words error; the full words list is not consulted.
         */
        public boolean isEmpty() {
            return newWords.isEmpty() && existingWords.isEmpty();
        }
    }

    /**
     * Loads the custom categories (the possible targets), then the file's rows. A failure here is
     * fatal and closes the screen.
     */
    void loadFile(Uri uri) {
        fileUri = uri;
        getView().setLoading(true);
        // The callback classes are raw Functions, so the element type is restored here.
        Single<List<List<String>>> rowsSingle = categoryRepository.searchCategories(null)
            .flatMap(new WordUriFunction(this, uri));
        addDisposable(rowsSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new WordImportFinishAction(this))
            .subscribe(this::showColumns, new WordErrorHandler(this)));
    }

    /**
     * Builds the words with the chosen column mapping and shows them with the duplicates split out.
     * A failure keeps the screen open, so the user can map the columns again.
     */
    void previewWords(AnkiFieldMapper mapping) {
        // Dropped first, so an add click during this preview, or after it fails, finds no batch
        // and does nothing.
        batch = null;
        getView().setLoading(true);
        addDisposable(fileReader.createWords(rows, mapping)
            .flatMap(this::splitDuplicates)
            .flatMap(new ImportResultMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new WordImportFinishAction(this))
            .subscribe(new WordPairSaveConsumer(this), new WordErrorConsumer(this)));
    }

    /**
     * Adds the previewed words to the category; does nothing before a preview.
     */
    void importWords(String categoryId) {
        if (batch == null)
            return;
        getView().setLoading(true);
        // The category id enters through Single.just so that the step built from it runs on the io
        // scheduler under subscribeOn, together with the repository write.
        addDisposable(Single.just(categoryId)
            .flatMap(new StringImportFunction(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new WordImportFinishAction(this))
            .subscribe(new WordPairConsumer(this), new WordErrorConsumer(this)));
    }

    private Single<List<List<String>>> loadWords(Uri uri, List<Category> categories) {
        // Kept for showColumns, which hands them to the view with the sampled columns.
        this.categories = categories;
        return fileReader.readRows(uri);
    }

    private void showColumns(List<List<String>> rows) {
        this.rows = rows;
        // A file with no rows is a fatal no-words error, reported with a null message.
        if (rows.isEmpty()) {
            getView().showError(null, true);
            return;
        }
        getView().showColumns(ImportFileReader.sampleColumns(rows), categories);
    }

    private Single<ImportBatch> splitDuplicates(List<Word> words) {
        // The repository answers with a pair of new words and stored duplicates; the full list is
        // carried into the mapping so createBatch can keep it beside the split.
        return wordRepository.splitDuplicateWordsAsync(words).map(new PairListFunction(words));
    }

    private static ImportBatch createBatch(List<Word> words, Pair<List<Word>, List<WordWithTranslations>> split) {
        return new ImportBatch(words, split.first, split.second);
    }

    /**
     * Pairs the batch with the file's display name, for the preview title.
     */
    private Single<Pair<ImportBatch, String>> mapBatch(ImportBatch batch) {
        return fileReader.queryDisplayName(fileUri)
            .map(new ListToWordsMapper())
            .map(new ImportStringMapper(batch));
    }

    private static String pickDisplayName(List<String> names) {
        // An empty name list becomes "", which applyParsedBatch turns into null, so the view falls
        // back to a title built from the word count.
        return names.isEmpty() ? "" : names.get(0);
    }

    private static Pair<ImportBatch, String> pairWithName(ImportBatch batch, String name) {
        return new Pair<>(batch, name);
    }

    private void applyParsedBatch(Pair<ImportBatch, String> parsed) {
        ImportBatch parsedBatch = parsed.first;
        // An empty batch is not kept, so batch stays null and a later add click stays a no-op.
        if (parsedBatch.isEmpty()) {
            getView().showError(null, false);
            return;
        }
        batch = parsedBatch;
        getView().showWords(parsedBatch.newWords, parsedBatch.existingWords,
            parsed.second.isEmpty() ? null : parsed.second);
    }

    private Single<Pair<Category, Integer>> pushQuery(String categoryId) {
        targetCategoryId = categoryId;
        return importWords(batch.newWords, batch.existingWords);
    }

    private Single<Pair<Category, Integer>> importWords(List<Word> newWords, List<WordWithTranslations> existingWords) {
        return wordRepository.addWordsToCategoryAsync(newWords, existingWords, targetCategoryId);
    }

    private void showResult(Pair<Category, Integer> result) {
        // Cleared before the view hears of the result, so a repeated add click cannot send the
        // same words twice.
        batch = null;
        getView().showImportResult(result.first, result.second);
    }

    private void stopLoading() {
        // doFinally can run after the view is gone, for example when the screen closed during the
        // work; the check keeps setLoading away from a detached view.
        if (isViewAttached()) {
            getView().setLoading(false);
        }
    }

    /**
     * Preview and import failures keep the screen open.
     */
    private void notifyError(Throwable t) {
        errorReporter.recordException2(t);
        // getLocalizedMessage can be null; the view then shows its no-words text instead of a
        // formatted error message.
        getView().showError(t.getLocalizedMessage(), false);
    }

    /**
     * A file that cannot be read closes the screen.
     */
    private void handleFailure(Throwable t) {
        errorReporter.recordException2(t);
        getView().showError(t.getLocalizedMessage(), true);
    }

    // Static entry points for the callback classes of app.importing.ui (WordUriFunction, ...) and
    // of this package (ImportResultMapper, ImportStringMapper).
    public static Object loadWordsStatic(ImportPresenter presenter, Uri uri, List categories) {
        return presenter.loadWords(uri, categories);
    }

    public static Object createBatchStatic(List words, Pair split) {
        return createBatch(words, split);
    }

    public static Object mapBatchStatic(ImportPresenter presenter, ImportBatch batch) {
        return presenter.mapBatch(batch);
    }

    public static Object pickDisplayNameStatic(List names) {
        return pickDisplayName(names);
    }

    public static Object pairWithNameStatic(ImportBatch batch, String name) {
        return pairWithName(batch, name);
    }

    public static void applyParsedBatchStatic(ImportPresenter presenter, Pair parsed) {
        presenter.applyParsedBatch(parsed);
    }

    public static Object pushQueryStatic(ImportPresenter presenter, String categoryId) {
        return presenter.pushQuery(categoryId);
    }

    public static Object importWordsStatic(ImportPresenter presenter, List newWords, List existingWords) {
        return presenter.importWords(newWords, existingWords);
    }

    public static void showResultStatic(ImportPresenter presenter, Pair result) {
        presenter.showResult(result);
    }

    public static void stopLoadingStatic(ImportPresenter presenter) {
        presenter.stopLoading();
    }

    public static void notifyErrorStatic(ImportPresenter presenter, Throwable t) {
        presenter.notifyError(t);
    }

    public static void handleFailureStatic(ImportPresenter presenter, Throwable t) {
        presenter.handleFailure(t);
    }
}
