/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

/**
 * A data set of a chart with x and y axes.
 */
public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T>
    implements IBarLineScatterCandleBubbleDataSet<T> {

  protected int mHighLightColor = Color.rgb(255, 187, 115);

  public BarLineScatterCandleBubbleDataSet(List<T> yVals, String label) {
    super(yVals, label);
  }

  @Override
  public int getHighLightColor() {
    return mHighLightColor;
  }
}
