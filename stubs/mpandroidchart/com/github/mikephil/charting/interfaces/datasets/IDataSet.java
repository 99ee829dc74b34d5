/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * A data set as the renderers see it.
 */
public interface IDataSet<T extends Entry> {

  float getYMin();

  float getYMax();

  float getXMin();

  float getXMax();

  int getEntryCount();

  void calcMinMax();

  T getEntryForIndex(int index);

  String getLabel();

  void setLabel(String label);

  YAxis.AxisDependency getAxisDependency();

  void setAxisDependency(YAxis.AxisDependency dependency);

  List<Integer> getColors();

  int getColor();

  int getColor(int index);

  void setValueFormatter(IValueFormatter f);

  IValueFormatter getValueFormatter();

  boolean needsFormatter();

  void setValueTextColor(int color);

  int getValueTextColor();

  int getValueTextColor(int index);

  void setValueTextSize(float size);

  float getValueTextSize();

  void setValueTypeface(Typeface tf);

  Typeface getValueTypeface();

  void setDrawValues(boolean enabled);

  boolean isDrawValuesEnabled();

  void setHighlightEnabled(boolean enabled);

  boolean isHighlightEnabled();

  void setDrawIcons(boolean enabled);

  boolean isDrawIconsEnabled();

  void setVisible(boolean visible);

  boolean isVisible();
}
