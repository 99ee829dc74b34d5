package re;

/**
 * One sticker the user can put on a post: a drawable resource and its starting width, in units of
 * the post width.
 */
public final class Sticker {
    private final int resId;
    /**
     * 0.5 makes the sticker start half as wide as the post.
     */
    private final float scale;

    public Sticker(int resId, float scale) {
        this.resId = resId;
        this.scale = scale;
    }

    public int getResId() {
        return resId;
    }

    public float getScale() {
        return scale;
    }
}
