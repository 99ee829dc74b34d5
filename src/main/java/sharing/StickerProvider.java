package sharing;

import java.util.Arrays;
import java.util.List;

import re.Sticker;
import ru.prideren.polishwords.R;

/**
 * The stickers offered on the share screen, in the order the picker shows them.
 */
public class StickerProvider {

    /**
     * Starting width of a new sticker, in units of the post width.
     */
    private static final float STICKER_SCALE = 0.3f;

    /**
     * Returns a new fixed-size list on each call. The list order is the position handed to
     * Listener.onStickerSelected, so reordering changes what a tap picks.
     */
    public List<Sticker> getStickers() {
        return Arrays.asList(
                new Sticker(R.drawable.sticker_star, STICKER_SCALE),
                new Sticker(R.drawable.sticker_heart, STICKER_SCALE),
                new Sticker(R.drawable.sticker_circle, STICKER_SCALE),
                new Sticker(R.drawable.sticker_square, STICKER_SCALE));
    }
}
