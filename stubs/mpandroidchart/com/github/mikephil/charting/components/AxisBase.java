/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * What the x and y axes share: range, label count and formatter, grid and axis line.
 */
public abstract class AxisBase extends ComponentBase {

  protected IAxisValueFormatter mAxisValueFormatter;
  private int mGridColor = Color.GRAY;
  private float mGridLineWidth = 1f;
  private int mAxisLineColor = Color.GRAY;
  private float mAxisLineWidth = 1f;

  /**
   * The values where labels (and grid lines) are drawn, set by the axis renderer.
   */
  public float[] mEntries = new float[] {};
  public int mEntryCount;
  public int mDecimals;

  private int mLabelCount = 6;
  protected float mGranularity = 1.0f;
  protected boolean mGranularityEnabled = false;
  protected boolean mForceLabels = false;
  protected boolean mDrawGridLines = true;
  protected boolean mDrawAxisLine = true;
  protected boolean mDrawLabels = true;
  protected boolean mCustomAxisMin = false;
  protected boolean mCustomAxisMax = false;
  protected float mSpaceMin = 0.f;
  protected float mSpaceMax = 0.f;

  public float mAxisMaximum = 0f;
  public float mAxisMinimum = 0f;
  public float mAxisRange = 0f;

  public AxisBase() {
    this.mTextSize = Utils.convertDpToPixel(10f);
    this.mXOffset = Utils.convertDpToPixel(5f);
    this.mYOffset = Utils.convertDpToPixel(5f);
  }

  public void setDrawGridLines(boolean enabled) {
    mDrawGridLines = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return mDrawGridLines;
  }

  public boolean isDrawAxisLineEnabled() {
    return mDrawAxisLine;
  }

  public void setGridColor(int color) {
    mGridColor = color;
  }

  public int getGridColor() {
    return mGridColor;
  }

  public float getGridLineWidth() {
    return mGridLineWidth;
  }

  public int getAxisLineColor() {
    return mAxisLineColor;
  }

  public float getAxisLineWidth() {
    return mAxisLineWidth;
  }

  public boolean isDrawLabelsEnabled() {
    return mDrawLabels;
  }

  /**
   * The number of labels (2 to 25); with force, exactly that many, evenly spaced.
   */
  public void setLabelCount(int count, boolean force) {
    setLabelCount(count);
    mForceLabels = force;
  }

  /**
   * The wished number of labels (2 to 25); the axis may show a few more or less.
   */
  public void setLabelCount(int count) {
    if (count > 25) {
      count = 25;
    }
    if (count < 2) {
      count = 2;
    }
    mLabelCount = count;
    mForceLabels = false;
  }

  public boolean isForceLabelsEnabled() {
    return mForceLabels;
  }

  public int getLabelCount() {
    return mLabelCount;
  }

  public boolean isGranularityEnabled() {
    return mGranularityEnabled;
  }

  public float getGranularity() {
    return mGranularity;
  }

  /**
   * The text of the longest label, for measuring.
   */
  public String getLongestLabel() {
    String longest = "";
    for (int i = 0; i < mEntries.length; i++) {
      String text = getFormattedLabel(i);
      if (text != null && longest.length() < text.length()) {
        longest = text;
      }
    }
    return longest;
  }

  public String getFormattedLabel(int index) {
    if (index < 0 || index >= mEntries.length) {
      return "";
    }
    return getValueFormatter().getFormattedValue(mEntries[index], this);
  }

  /**
   * The formatter of the labels; null restores the default one.
   */
  public void setValueFormatter(IAxisValueFormatter f) {
    if (f == null) {
      mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
    } else {
      mAxisValueFormatter = f;
    }
  }

  public IAxisValueFormatter getValueFormatter() {
    if (mAxisValueFormatter == null
        || (mAxisValueFormatter instanceof DefaultAxisValueFormatter
        && ((DefaultAxisValueFormatter) mAxisValueFormatter).getDecimalDigits() != mDecimals)) {
      mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
    }
    return mAxisValueFormatter;
  }

  /**
   * A fixed lower end of the axis instead of the one computed from the data.
   */
  public void setAxisMinimum(float min) {
    mCustomAxisMin = true;
    mAxisMinimum = min;
    this.mAxisRange = Math.abs(mAxisMaximum - min);
  }

  /**
   * Computes the axis range from the data range.
   */
  public void calculate(float dataMin, float dataMax) {
    float min = mCustomAxisMin ? mAxisMinimum : (dataMin - mSpaceMin);
    float max = mCustomAxisMax ? mAxisMaximum : (dataMax + mSpaceMax);
    float range = Math.abs(max - min);
    if (range == 0f) {
      max = max + 1f;
      min = min - 1f;
    }
    this.mAxisMinimum = min;
    this.mAxisMaximum = max;
    this.mAxisRange = Math.abs(max - min);
  }

  public void setSpaceMin(float spaceMin) {
    mSpaceMin = spaceMin;
  }

  public void setSpaceMax(float spaceMax) {
    mSpaceMax = spaceMax;
  }
}
