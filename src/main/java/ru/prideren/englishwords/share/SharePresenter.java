package ru.prideren.englishwords.share;

import android.graphics.Bitmap;

import java.util.List;

import app.ui.base.DisposingPresenter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import re.TextStyle;
import ru.prideren.englishwords.share.view.postview.PostState;
import sharing.ShareHelper;
import sharing.ShareRepository;

/**
 * Keeps the chosen text style and the stickers while the screen is recreated, and turns a rendered
 * post into a share sheet intent. If the image cannot be written, the text alone is shared.
 */
public class SharePresenter extends DisposingPresenter<ShareView> {
    private final ShareHelper shareHelper;
    private final ShareRepository shareRepository;

    /**
     * -1 means not yet read; getTextStyle loads the stored index on first use.
     */
    private int styleIndex = -1;
    private PostState.Snapshot savedStickers;

    public SharePresenter(ShareHelper shareHelper, ShareRepository shareRepository) {
        this.shareHelper = shareHelper;
        this.shareRepository = shareRepository;
    }

    public TextStyle getTextStyle() {
        if (styleIndex < 0) {
            styleIndex = shareRepository.getTextStyleIndex();
        }
        return shareRepository.getTextStyles().get(styleIndex);
    }

    /**
     * Moves to the next style, wrapping around, and remembers it for the next post.
     */
    public TextStyle nextTextStyle() {
        List<TextStyle> styles = shareRepository.getTextStyles();
        // Loads the stored index first; otherwise -1 + 1 would jump to style 0.
        getTextStyle();
        // Wraps around: with 3 styles, index 2 moves to 0.
        styleIndex = (styleIndex + 1) % styles.size();
        shareRepository.setTextStyleIndex(styleIndex);
        return styles.get(styleIndex);
    }

    public void saveStickers(PostState.Snapshot stickers) {
        savedStickers = stickers;
    }

    /**
     * Returns the stickers saved before the screen was recreated, once; null if there are none.
     */
    public PostState.Snapshot takeSavedStickers() {
        PostState.Snapshot stickers = savedStickers;
        // Cleared so the same stickers are not restored a second time.
        savedStickers = null;
        return stickers;
    }

    public void share(Bitmap post, String text) {
        // Saving the image and building the intent run on io. Any failure there falls back to a
        // text-only intent, built on the main thread. The intent is dropped if the view has
        // detached.
        addDisposable(Single.fromCallable(() -> shareHelper.createImageShareIntent(shareHelper.saveImage(post), text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(error -> shareHelper.createTextShareIntent(text))
                .subscribe(intent -> ifViewAttached(view -> view.openShareSheet(intent))));
    }
}
