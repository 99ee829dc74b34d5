package stickers;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import sharing.StickerProvider;

/**
 * Gives the picker the stickers of the provider each time a view attaches.
 */
public class StickerPickerPresenter extends MvpBasePresenter<StickerPickerView> {
    private final StickerProvider stickerProvider;

    public StickerPickerPresenter(StickerProvider stickerProvider) {
        this.stickerProvider = stickerProvider;
    }

    @Override
    public void attachView(@NonNull StickerPickerView view) {
        super.attachView(view);
        // This runs on every attach, so a re-created view is filled again, each time with a new
        // list from the provider.
        view.showStickers(stickerProvider.getStickers());
    }
}
