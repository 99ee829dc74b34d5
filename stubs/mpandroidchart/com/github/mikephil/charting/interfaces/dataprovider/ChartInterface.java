/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.ChartData;

/**
 * What renderers may ask of a chart.
 */
public interface ChartInterface {

  float getXChartMin();

  float getXChartMax();

  float getXRange();

  float getYChartMin();

  float getYChartMax();

  int getMaxVisibleCount();

  RectF getContentRect();

  ChartData<?> getData();
}
