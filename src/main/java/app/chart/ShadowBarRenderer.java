/*
 * Bar renderer that changes only how value labels are painted. drawValue sets a shadow layer on
 * the inherited value paint, lets BarChartRenderer draw the label, and then removes the shadow
 * again, so the shadow lasts for exactly one label draw.
 */
package app.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer of the stats chart whose value labels carry a soft shadow, so a label stays
 * readable on any segment color.
 */
public class ShadowBarRenderer extends BarChartRenderer {

    /**
     * Blur radius in dp, converted to pixels on every draw so it scales with screen density; the
     * zero x and y offsets centre the shadow under the text.
     */
    private static final float SHADOW_RADIUS_DP = 2.0f;

    private final int shadowColor;

    public ShadowBarRenderer(BarDataProvider chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler, int shadowColor) {
        super(chart, animator, viewPortHandler);
        this.shadowColor = shadowColor;
    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry,
            int dataSetIndex, float x, float y, int color) {
        mValuePaint.setShadowLayer(Utils.convertDpToPixel(SHADOW_RADIUS_DP), 0.0f, 0.0f, shadowColor);
        super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);
        // The paint belongs to the base renderer, so the shadow is cleared here to keep it off
        // anything else drawn with that paint.
        mValuePaint.clearShadowLayer();
    }
}
