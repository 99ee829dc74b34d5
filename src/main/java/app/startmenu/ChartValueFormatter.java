package app.startmenu;

import com.github.mikephil.charting.data.Entry;

import g4.e_2;
import o4.j_2;

/**
 * Chart value formatter that defers all formatting to
 * StartMenuFragment.formatLearningProgressValue.
 */
public final class ChartValueFormatter implements e_2 {
    @Override
    public String a(float floatValue, Entry entry, int integerValue, j_2 viewPort) {
        // Every argument is passed through unchanged.
        return StartMenuFragment.formatLearningProgressValue(floatValue, entry, integerValue, viewPort);
    }
}
