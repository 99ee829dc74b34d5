package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels of the stats chart's left axis: word counts, so whole numbers only. A fractional step
 * (the axis may pick one for small ranges) gets no label, so no count appears twice.
 */
public class LeftAxisFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int count = Math.round(value);
        // The tolerance absorbs float error: 3.0002 shows "3", while 2.5 shows nothing rather than
        // a second "3".
        if (Math.abs(value - count) > 0.001f) {
            return "";
        }
        return String.valueOf(count);
    }
}
