package stickers;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import re.Sticker;

/**
 * The sticker picker as its presenter sees it.
 */
public interface StickerPickerView extends MvpView {

    /**
     * Replaces the shown stickers. An item's list position is the position reported on a tap.
     */
    void showStickers(List<Sticker> stickers);
}
