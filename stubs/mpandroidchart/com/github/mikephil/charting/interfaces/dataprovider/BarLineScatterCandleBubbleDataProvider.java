/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.utils.Transformer;

/**
 * What renderers may ask of a chart with x and y axes.
 */
public interface BarLineScatterCandleBubbleDataProvider extends ChartInterface {

  Transformer getTransformer(YAxis.AxisDependency axis);

  boolean isInverted(YAxis.AxisDependency axis);

  float getLowestVisibleX();

  float getHighestVisibleX();

  @Override
  BarLineScatterCandleBubbleData<?> getData();
}
