/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

/**
 * What renderers may ask of a bar chart.
 */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {

  BarData getBarData();

  boolean isDrawBarShadowEnabled();

  boolean isDrawValueAboveBarEnabled();

  boolean isHighlightFullBarEnabled();
}
