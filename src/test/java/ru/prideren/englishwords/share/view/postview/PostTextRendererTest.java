/*
 * Checks PostTextRenderer's text colors by drawing it onto a canvas subclass that records the
 * color of the renderer's textPaint at each text-run draw. In the default style the colors seen
 * are the shadow color and then the text color. After setFlat(true) only the text color is seen.
 * The paint is read by reflection, so the test depends on the private field name textPaint.
 */
package ru.prideren.englishwords.share.view.postview;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import re.TextStyle;

/**
 * The post text is drawn over its shadow, and in the flat style alone in its own color.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PostTextRendererTest {
    /**
     * The two colors must differ, or the recorded list could not tell the shadow pass from the
     * text pass.
     */
    private static final int TEXT = 0xFFFFFFFF;
    private static final int SHADOW = 0xFF333333;

    @Test
    public void flatStyleDrawsTheTextInItsOwnColor() throws Exception {
        PostTextRenderer renderer = new PostTextRenderer();
        // The first two values are the ones the test expects as the text and shadow colors; the
        // other two are not checked here.
        renderer.setStyle(new TextStyle(TEXT, SHADOW, 0xFF0000FF, 0xFF000080));
        renderer.setSize(540, 540);
        renderer.trySetText("Hello");

        // The order is checked as well: the shadow is drawn before the text, so the text lands on
        // top of it.
        assertEquals(Arrays.asList(SHADOW, TEXT), drawnTextColors(renderer));
        renderer.setFlat(true);
        assertEquals(Arrays.asList(TEXT), drawnTextColors(renderer));
    }

    private static List<Integer> drawnTextColors(PostTextRenderer renderer) throws ReflectiveOperationException {
        Field textPaint = PostTextRenderer.class.getDeclaredField("textPaint");
        textPaint.setAccessible(true);
        // The bitmap has the same 540 by 540 size that was set on the renderer.
        TextColorCanvas canvas = new TextColorCanvas(Bitmap.createBitmap(540, 540, Bitmap.Config.ARGB_8888),
                (Paint) textPaint.get(renderer));
        renderer.draw(canvas);
        return canvas.colors;
    }

    /**
     * Notes the renderer's text color at each text draw, once per layout pass (the layout draws
     * with a copy of that paint).
     */
    private static final class TextColorCanvas extends Canvas {
        final List<Integer> colors = new ArrayList<>();
        private final Paint textPaint;

        TextColorCanvas(Bitmap bitmap, Paint textPaint) {
            super(bitmap);
            this.textPaint = textPaint;
        }

        private void note() {
            // Consecutive draws in the same color count once, so a pass that draws several runs
            // adds one entry. For example, runs in SHADOW, SHADOW, TEXT, TEXT give [SHADOW, TEXT].
            if (colors.isEmpty() || colors.get(colors.size() - 1) != textPaint.getColor()) {
                colors.add(textPaint.getColor());
            }
        }

        /**
         * Both overloads are overridden because a layout may pass its text either as a char array
         * or as a CharSequence. Neither override draws anything, so only colors are recorded.
         */
        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
                                float x, float y, boolean isRtl, Paint paint) {
            note();
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                                float x, float y, boolean isRtl, Paint paint) {
            note();
        }
    }
}
