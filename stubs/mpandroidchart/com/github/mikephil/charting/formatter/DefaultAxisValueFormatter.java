/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * Formats axis labels with a fixed number of decimals.
 */
public class DefaultAxisValueFormatter implements IAxisValueFormatter {

  protected DecimalFormat mFormat;
  protected int digits;

  public DefaultAxisValueFormatter(int digits) {
    this.digits = digits;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < digits; i++) {
      if (i == 0) {
        b.append(".");
      }
      b.append("0");
    }
    mFormat = new DecimalFormat("###,###,###,##0" + b);
  }

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    return mFormat.format(value);
  }

  public int getDecimalDigits() {
    return digits;
  }
}
