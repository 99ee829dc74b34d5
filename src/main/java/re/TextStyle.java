package re;

/**
 * Colours of the post text: the text, its shadow, the box behind the lines and the box's shadow.
 * All values are resolved colour ints.
 */
public final class TextStyle {
    private final int textColor;
    private final int textShadowColor;
    private final int boxColor;
    private final int boxShadowColor;

    /**
     * Four ints in the order text, text shadow, box, box shadow; a swapped pair still compiles, so
     * keep call sites in this order.
     */
    public TextStyle(int textColor, int textShadowColor, int boxColor, int boxShadowColor) {
        this.textColor = textColor;
        this.textShadowColor = textShadowColor;
        this.boxColor = boxColor;
        this.boxShadowColor = boxShadowColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public int getBoxColor() {
        return boxColor;
    }

    public int getBoxShadowColor() {
        return boxShadowColor;
    }
}
