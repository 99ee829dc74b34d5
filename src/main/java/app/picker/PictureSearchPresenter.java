/*
 * Presenter that turns raw search text into picture searches and reports results to a
 * PictureSearchView. Queries enter through setQuery into a PublishSubject. The stream built in
 * attachView cleans, filters and throttles them, runs each search on the io scheduler, and
 * delivers results or errors on the main thread.
 */
package app.picker;

import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.prefs.AppSettings;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import app.ui.WordTextUtils;
import app.ui.base.DisposingPresenter;

import ru.prideren.data.api.word.SuggestPicturesResult;
import ru.prideren.data.api.word.WordService;

public class PictureSearchPresenter extends DisposingPresenter<PictureSearchView> {
    private final WordService wordService;
    private final AppSettings preferences;
    /**
     * A PublishSubject drops values sent while nothing is subscribed, so queries sent before
     * attachView are lost.
     */
    private final PublishSubject<String> queryRelay = PublishSubject.create();

    PictureSearchPresenter(WordService wordService, AppSettings preferences) {
        this.wordService = wordService;
        this.preferences = preferences;
    }

    private static String normalizeQuery(String q) throws Exception {
        // Each non-word character and digit becomes a space, then the ends are trimmed. For
        // example, "cat's 2 dogs" becomes "cat s   dogs".
        return q.replaceAll("[\\W0-9]", " ").trim();
    }

    private static boolean isNotEmpty(String q) throws Exception {
        return !q.isEmpty();
    }

    /**
     * A failed search is reported and then turned into completion inside switchMapMaybe. The outer
     * subscription survives, and later queries still search.
     */
    @Override
    public void attachView(PictureSearchView view) {
        super.attachView(view);
        // Queries that are empty after cleanup are dropped, and repeats are skipped. Throttling
        // emits at most every 300 ms while keeping the latest query. switchMapMaybe cancels a
        // search still in flight when a newer query arrives.
        addDisposable(queryRelay.map(PictureSearchPresenter::normalizeQuery)
            .filter(PictureSearchPresenter::isNotEmpty).distinctUntilChanged()
                .throttleLatest(300, TimeUnit.MILLISECONDS, true)
                .switchMapMaybe(query -> Single.wrap(searchPictures(query)).toMaybe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(this::onSearchError)
                        .onErrorComplete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchResult, this::onSearchError));
    }

    void setQuery(String query) {
        queryRelay.onNext(query);
    }

    /**
     * An empty query gets a successful empty result without a network call.
     */
    private SingleSource<SuggestPicturesResult> searchPictures(String query) throws Exception {
        if (TextUtils.isEmpty(query)) {
            return Single.just(new SuggestPicturesResult(true,
                    new SuggestPicturesResult.SuggestPicturesData(Collections.emptyList(), ""), null));
        }
        return wordService.suggestPictures(WordTextUtils.getEmptyString(),
                preferences.getNativeLanguage().getCode(), query, 1, 80)
                .subscribeOn(Schedulers.io());
    }

    private void onSearchResult(SuggestPicturesResult result) throws Exception {
        if (result.isSuccess()) {
            // Missing data or a missing picture list becomes an empty list, and a missing
            // powered-by text becomes "", so the view never receives null here.
            getView().showPictures(result.getData() != null && result.getData().getPictures() != null ?
                    result.getData().getPictures() : Collections.emptyList(),
                    result.getData() != null && result.getData().getPoweredBy() != null ?
                            result.getData().getPoweredBy() : "");
        } else {
            getView().showError(result.getError());
        }
    }

    /**
     * The throwable is not inspected, and the view gets null so it shows its generic error text.
     */
    private void onSearchError(Throwable t) throws Exception {
        getView().showError(null);
    }
}
