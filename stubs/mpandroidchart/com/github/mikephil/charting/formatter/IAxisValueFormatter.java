/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Formats the labels of an axis (the 3.0 interface, kept in 3.1).
 */
public interface IAxisValueFormatter {

  /**
   * @param value the axis value (for the x axis of a bar chart: the x of the bar)
   * @param axis the axis being labelled
   */
  String getFormattedValue(float value, AxisBase axis);
}
