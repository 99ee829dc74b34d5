/*
 * Overrides the library's X axis renderer in two matching steps. computeSize measures each
 * formatted label line by line and reserves room for the widest line and the most lines. drawLabel
 * stacks a label's lines downward from its anchor with the same line step, so the drawn block fits
 * the space computeSize reserved.
 */
package app.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer of the stats chart that draws labels of several lines (DayLabelFormatter joins
 * them with '\n'), one under the other, and reserves room for the tallest one.
 */
public class XAxisLabelRenderer extends XAxisRenderer {

    /**
     * Distance between the tops of successive lines, as a multiple of one line's text height.
     */
    private static final float LINE_SPACING = 1.2f;

    public XAxisLabelRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void computeSize() {
        // Runs first so that mLabelWidth holds the base measurement, which then acts as the lower
        // bound for maxWidth.
        super.computeSize();
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (formatter == null) {
            return;
        }
        int maxLines = 1;
        int maxWidth = mXAxis.mLabelWidth;
        for (int i = 0; i < mXAxis.mEntryCount && i < mXAxis.mEntries.length; i++) {
            String label = formatter.getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (label == null) {
                continue;
            }
            String[] lines = label.split("\n");
            maxLines = Math.max(maxLines, lines.length);
            for (String line : lines) {
                maxWidth = Math.max(maxWidth, Utils.calcTextWidth(mAxisLabelPaint, line));
            }
        }
        // Height of a single reference glyph, so every line gets the same height whatever its
        // text.
        int lineHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        // Only the gaps between lines are scaled: with a 20 px line and two lines, the height is
        // 20 + round(1 * 20 * 1.2) = 44 px.
        int height = lineHeight + Math.round((maxLines - 1) * lineHeight * LINE_SPACING);
        mXAxis.mLabelWidth = maxWidth;
        // The rotated sizes get the same values, so the reserved space ignores any label rotation.
        mXAxis.mLabelRotatedWidth = maxWidth;
        mXAxis.mLabelHeight = height;
        mXAxis.mLabelRotatedHeight = height;
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
            float angleDegrees) {
        if (formattedLabel.indexOf('\n') < 0) {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
            return;
        }
        float lineHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") * LINE_SPACING;
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Line i is shifted down by i steps of the scaled line height, which matches the
            // spacing computeSize reserved.
            Utils.drawXAxisValue(c, lines[i], x, y + i * lineHeight, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
