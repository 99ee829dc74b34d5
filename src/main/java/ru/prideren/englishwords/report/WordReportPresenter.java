/*
 * Presenter behind the word-mistake screen: it looks up stored words matching the reported text
 * and sends the report to the word service, pushing results to the view. Both flows do their work
 * on the io scheduler, deliver on the Android main thread, and are registered with addDisposable.
 * Lookup errors only clear the list, while send errors are recorded with the crash logger and
 * shown.
 */
package ru.prideren.englishwords.report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.ui.CrashLogger;
import app.ui.WordTextUtils;
import app.ui.base.DisposingPresenter;

import reporting.LoadWordsErrorHandler;
import reporting.LoadWordsSuccessHandler;
import reporting.ReportErrorHandler;
import reporting.ReportParamsCallable;
import reporting.ReportSendFunction;
import reporting.ReportSuccessHandler;
import reporting.ReportWordMistakeView;
import reporting.ShowSendingProgressHandler;

import ru.prideren.data.api.word.WordMistakeReportResult;
import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.WordRepository;

import study.WordWithCards;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WordReportPresenter extends DisposingPresenter<ReportWordMistakeView> {
    private final WordService wordService;
    private final AppSettings userSession;
    private final CrashLogger errorReporter;
    private final WordRepository wordRepository;

    WordReportPresenter(WordService wordService, AppSettings userSession, CrashLogger errorReporter, WordRepository wordRepository) {
        this.wordService = wordService;
        this.userSession = userSession;
        this.errorReporter = errorReporter;
        this.wordRepository = wordRepository;
    }

    // Entry points for the callback classes; checked exceptions pass through unchanged
    public static void dispatchFilterExistingWords(WordReportPresenter presenter, Language language, String currentTranslation, List data) {
        // The try with rethrow keeps these static methods free of throws clauses while the private
        // handlers declare Exception.
        try {
            presenter.filterExistingWords(language, currentTranslation, data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchReportResult(WordReportPresenter presenter, WordMistakeReportResult result) {
        try {
            presenter.handleReportResult(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchError(WordReportPresenter presenter, Throwable error) {
        try {
            presenter.handleError(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchNoExistingWords(WordReportPresenter presenter, Throwable error) {
        try {
            presenter.showNoExistingWords(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchHideSendingProgress(WordReportPresenter presenter) {
        try {
            presenter.hideSendingProgress();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Map dispatchBuildReportParams(WordReportPresenter presenter, String word, String translation, String newWord, String newTranslation, String comment) {
        try {
            return presenter.buildReportParams(word, translation, newWord, newTranslation, comment);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    void loadExistingWords(final String word, final String translation) {
        final Language language = this.userSession.getNativeLanguage();
        // The language is read once when the lookup starts and is given, with the translation, to
        // the success handler; a failed lookup goes to the error handler instead.
        this.addDisposable(this.wordRepository.searchWordsByTextAsync(word).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadWordsSuccessHandler(this, language, translation), new LoadWordsErrorHandler(this)));
    }

    private void filterExistingWords(Language language, String currentTranslation, List<WordWithCards> data) throws Exception {
        // Words whose native-language translation equals the one being reported are dropped;
        // reporting cat with translation gato drops a stored cat translated gato and keeps one
        // translated felino.
        List<WordWithCards> filtered = new ArrayList<>();
        for (WordWithCards existing : data) {
            String existingTranslation = language.getWord(existing.word);
            if (!existingTranslation.equals(currentTranslation)) {
                filtered.add(existing);
            }
        }
        // An empty result still reaches the view, which then hides the list.
        getView().showExistingWords(filtered);
    }

    private void showNoExistingWords(Throwable error) throws Exception {
        // A failed lookup is treated like no matches: the error is neither logged nor shown.
        getView().showExistingWords(Collections.emptyList());
    }

    void sendReport(final String word, final String translation, final String newWord, final String newTranslation, final String comment) {
        // Without the original pair there is nothing to report, so the view gets a generic error
        // and no request starts.
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(translation)) {
            getView().showError(new Exception("Something went wrong"));
        } else {
            getView().showSendingProgress(true);
            // fromCallable defers building the parameters until subscription, so that work runs on
            // the io scheduler along with the service call.
            Single paramsObs = Single.fromCallable(new ReportParamsCallable(this, word, translation, newWord, newTranslation, comment));
            // doFinally sits after observeOn, so the progress is hidden on the main thread after
            // the success or error handler has run, and also on disposal.
            addDisposable(paramsObs
                    .flatMap(new ReportSendFunction(this.wordService))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new ShowSendingProgressHandler(this))
                    .subscribe(new ReportSuccessHandler(this), new ReportErrorHandler(this)));
        }
    }

    private Map buildReportParams(String word, String translation, String newWord, String newTranslation, String comment) throws Exception {
        // The language code keys the translation and its _new form keys the new translation; if
        // getLowerCode gives es, the map holds lang, wrd, es and, when present, wrd_new, es_new
        // and comment.
        String langCode = this.userSession.getNativeLanguage().getLowerCode();
        Map params = new HashMap();
        params.put("lang", WordTextUtils.getEmptyString());
        params.put("wrd", word);
        params.put(langCode, translation);
        // Empty optional values are left out of the map rather than sent as empty strings.
        if (!TextUtils.isEmpty(newWord)) {
            params.put("wrd_new", newWord);
        }
        if (!TextUtils.isEmpty(newTranslation)) {
            params.put(langCode + "_new", newTranslation);
        }
        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }
        return params;
    }

    private void hideSendingProgress() throws Exception {
        getView().showSendingProgress(false);
    }

    private void handleReportResult(WordMistakeReportResult result) throws Exception {
        // A response that arrives but is not marked successful is shown as the same generic error
        // used for missing input.
        if (result.isSuccess()) {
            getView().onReportSent();
        } else {
            getView().showError(new Exception("Something went wrong"));
        }
    }

    private void handleError(Throwable error) throws Exception {
        this.errorReporter.recordException2(error);
        getView().showError(error);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime and T is inferred as RuntimeException at each
        // call site, so a checked exception leaves the callers without being wrapped or declared;
        // the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
