/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/**
 * The data of a chart with x and y axes.
 */
public abstract class BarLineScatterCandleBubbleData<
    T extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> extends ChartData<T> {

  @SafeVarargs
  public BarLineScatterCandleBubbleData(T... sets) {
    super(sets);
  }
}
