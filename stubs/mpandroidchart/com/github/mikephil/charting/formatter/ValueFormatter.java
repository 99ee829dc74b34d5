/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The 3.1 base formatter: override {@link #getFormattedValue(float)} or the more specific
 * methods. It can be given wherever an {@link IAxisValueFormatter} or {@link IValueFormatter} is
 * taken.
 */
public abstract class ValueFormatter implements IAxisValueFormatter, IValueFormatter {

  /**
   * @deprecated override {@link #getAxisLabel(float, AxisBase)}
   */
  @Override
  @Deprecated
  public String getFormattedValue(float value, AxisBase axis) {
    return getFormattedValue(value);
  }

  /**
   * @deprecated override {@link #getPointLabel(Entry)} or {@link #getBarLabel(BarEntry)}
   */
  @Override
  @Deprecated
  public String getFormattedValue(float value, Entry entry, int dataSetIndex,
      ViewPortHandler viewPortHandler) {
    return getFormattedValue(value);
  }

  /**
   * The default text for a value.
   */
  public String getFormattedValue(float value) {
    return String.valueOf(value);
  }

  public String getAxisLabel(float value, AxisBase axis) {
    return getFormattedValue(value);
  }

  public String getBarLabel(BarEntry barEntry) {
    return getFormattedValue(barEntry.getY());
  }

  public String getBarStackedLabel(float value, BarEntry stackedEntry) {
    return getFormattedValue(value);
  }

  public String getPointLabel(Entry entry) {
    return getFormattedValue(entry.getY());
  }
}
