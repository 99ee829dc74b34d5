package app.chart;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import ru.prideren.data.repository.StatsRepository2;

/**
 * Labels of the stats chart's x axis. A bar's x value is its index, and the map gives the last day
 * of that bar's range (LayoutSpec.getFooter()). Day bars show the weekday over the day of the
 * month, week bars the day and month the week ends on, month bars the month (with the year under
 * January and under the first bar). The label lines are split on '\n' by XAxisLabelRenderer.
 */
public class DayLabelFormatter implements IAxisValueFormatter {

    private final Locale locale;
    private final Map<Integer, DateTime> days;
    private final StatsRepository2.StatsPeriod period;

    public DayLabelFormatter(Context context, Map<Integer, DateTime> days,
            StatsRepository2.StatsPeriod period) {
        // The configuration's locale, so weekday and month names follow the UI language.
        this.locale = context.getResources().getConfiguration().locale;
        this.days = days;
        this.period = period;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Bar x values are whole indices. Rounding plus the 0.001 tolerance absorbs float error,
        // so 2.0004 labels bar 2 while 2.5 gets nothing.
        int index = Math.round(value);
        // The axis may place steps between bars or outside them; those get no label.
        if (Math.abs(value - index) > 0.001f) {
            return "";
        }
        DateTime day = days.get(index);
        // An index with no day in the map, such as an axis step past the data, gets no label.
        if (day == null) {
            return "";
        }
        switch (period) {
            case WEEK:
                return day.format("D MMM", locale);
            case MONTH:
                // The first bar always shows its year, as does every January.
                if (index == 0 || day.getMonth() == 1) {
                    return day.format("MMM", locale) + "\n" + day.getYear();
                }
                return day.format("MMM", locale);
            // DAY and any other period: the weekday over the day of the month, e.g. "Mon\n14".
            case DAY:
            default:
                return day.format("WWW", locale) + "\n" + day.getDay();
        }
    }
}
