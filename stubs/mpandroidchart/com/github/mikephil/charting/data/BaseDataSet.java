/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Styling shared by all data sets: colors, value labels, visibility.
 */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

  protected List<Integer> mColors;
  protected List<Integer> mValueColors;
  private String mLabel = "DataSet";
  protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
  protected boolean mHighlightEnabled = true;
  protected transient IValueFormatter mValueFormatter;
  protected Typeface mValueTypeface;
  protected boolean mDrawValues = true;
  protected boolean mDrawIcons = true;
  protected float mValueTextSize = 17f;
  protected boolean mVisible = true;

  public BaseDataSet() {
    mColors = new ArrayList<>();
    mValueColors = new ArrayList<>();
    mColors.add(Color.rgb(140, 234, 255));
    mValueColors.add(Color.BLACK);
  }

  public BaseDataSet(String label) {
    this();
    this.mLabel = label;
  }

  @Override
  public List<Integer> getColors() {
    return mColors;
  }

  @Override
  public int getColor() {
    return mColors.get(0);
  }

  @Override
  public int getColor(int index) {
    return mColors.get(index % mColors.size());
  }

  /**
   * Sets the colors; for stacked bars, one per stack position.
   */
  public void setColors(List<Integer> colors) {
    this.mColors = colors;
  }

  /**
   * Sets the colors; for stacked bars, one per stack position.
   */
  public void setColors(int... colors) {
    List<Integer> list = new ArrayList<>();
    for (int color : colors) {
      list.add(color);
    }
    this.mColors = list;
  }

  @Override
  public void setLabel(String label) {
    mLabel = label;
  }

  @Override
  public String getLabel() {
    return mLabel;
  }

  @Override
  public void setHighlightEnabled(boolean enabled) {
    mHighlightEnabled = enabled;
  }

  @Override
  public boolean isHighlightEnabled() {
    return mHighlightEnabled;
  }

  @Override
  public void setValueFormatter(IValueFormatter f) {
    if (f != null) {
      mValueFormatter = f;
    }
  }

  @Override
  public IValueFormatter getValueFormatter() {
    // The stub returns a new DefaultValueFormatter(1) on each call. MPAndroidChart instead returns
    // one shared default formatter, so here two calls never give the same instance.
    if (needsFormatter()) {
      return new DefaultValueFormatter(1);
    }
    return mValueFormatter;
  }

  @Override
  public boolean needsFormatter() {
    return mValueFormatter == null;
  }

  @Override
  public void setValueTextColor(int color) {
    mValueColors.clear();
    mValueColors.add(color);
  }

  @Override
  public int getValueTextColor() {
    return mValueColors.get(0);
  }

  @Override
  public int getValueTextColor(int index) {
    return mValueColors.get(index % mValueColors.size());
  }

  @Override
  public void setValueTypeface(Typeface tf) {
    mValueTypeface = tf;
  }

  @Override
  public Typeface getValueTypeface() {
    return mValueTypeface;
  }

  /**
   * The size of the value labels, in dp.
   */
  @Override
  public void setValueTextSize(float size) {
    mValueTextSize = Utils.convertDpToPixel(size);
  }

  /**
   * The size of the value labels, in pixels.
   */
  @Override
  public float getValueTextSize() {
    return mValueTextSize;
  }

  @Override
  public void setDrawValues(boolean enabled) {
    this.mDrawValues = enabled;
  }

  @Override
  public boolean isDrawValuesEnabled() {
    return mDrawValues;
  }

  @Override
  public void setDrawIcons(boolean enabled) {
    mDrawIcons = enabled;
  }

  @Override
  public boolean isDrawIconsEnabled() {
    return mDrawIcons;
  }

  @Override
  public void setVisible(boolean visible) {
    mVisible = visible;
  }

  @Override
  public boolean isVisible() {
    return mVisible;
  }

  @Override
  public YAxis.AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  @Override
  public void setAxisDependency(YAxis.AxisDependency dependency) {
    mAxisDependency = dependency;
  }
}
