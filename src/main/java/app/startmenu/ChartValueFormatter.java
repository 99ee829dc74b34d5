/*
 * Chart value formatter for MPAndroidChart that passes every label request, with all four
 * arguments unchanged, to StartMenuFragment.formatLearningProgressValue and returns that text.
 */
package app.startmenu;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class ChartValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float floatValue, Entry entry, int integerValue, ViewPortHandler viewPort) {
        return StartMenuFragment.formatLearningProgressValue(floatValue, entry, integerValue, viewPort);
    }
}
