/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * The data of a bar chart.
 */
public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {

  private float mBarWidth = 0.85f;

  public BarData(IBarDataSet... dataSets) {
    super(dataSets);
  }

  /**
   * The width of each bar in x-axis units (1 is the distance between two x values).
   */
  public void setBarWidth(float barWidth) {
    mBarWidth = barWidth;
  }

  public float getBarWidth() {
    return mBarWidth;
  }
}
