/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Formats the value labels drawn on the chart (the 3.0 interface, kept in 3.1).
 */
public interface IValueFormatter {

  /**
   * @param value the value to show (for a stacked bar: the value of the segment)
   * @param entry the entry the value belongs to
   * @param dataSetIndex the index of the entry's data set
   * @param viewPortHandler the chart's view port
   */
  String getFormattedValue(float value, Entry entry, int dataSetIndex,
      ViewPortHandler viewPortHandler);
}
