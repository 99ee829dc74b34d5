/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

/**
 * A y axis (left or right).
 */
public class YAxis extends AxisBase {

  /**
   * Where the labels are drawn: outside or inside the content area.
   */
  public enum YAxisLabelPosition {
    OUTSIDE_CHART, INSIDE_CHART
  }

  /**
   * Which y axis a data set is plotted against.
   */
  public enum AxisDependency {
    LEFT, RIGHT
  }

  private boolean mDrawTopYLabelEntry = true;
  /**
   * Nothing in this stub sets this flag, so the axis is never inverted; the library's setInverted
   * can flip it.
   */
  protected boolean mInverted = false;
  protected float mSpacePercentTop = 10f;
  protected float mSpacePercentBottom = 10f;
  private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
  private final AxisDependency mAxisDependency;
  protected float mMinWidth = 0.f;
  protected float mMaxWidth = Float.POSITIVE_INFINITY;

  public YAxis(AxisDependency position) {
    super();
    this.mAxisDependency = position;
    this.mYOffset = 0f;
  }

  public AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  public YAxisLabelPosition getLabelPosition() {
    return mPosition;
  }

  public void setPosition(YAxisLabelPosition pos) {
    mPosition = pos;
  }

  public boolean isDrawTopYLabelEntryEnabled() {
    return mDrawTopYLabelEntry;
  }

  public boolean isInverted() {
    return mInverted;
  }

  /**
   * Space above the highest value, in percent of the whole range.
   */
  public void setSpaceTop(float percent) {
    mSpacePercentTop = percent;
  }

  public float getSpaceTop() {
    return mSpacePercentTop;
  }

  public float getSpaceBottom() {
    return mSpacePercentBottom;
  }

  /**
   * The width the labels need, in pixels.
   */
  public float getRequiredWidthSpace(Paint p) {
    p.setTextSize(mTextSize);
    String label = getLongestLabel();
    float width = (float) Utils.calcTextWidth(p, label) + getXOffset() * 2f;
    float minWidth = Utils.convertDpToPixel(mMinWidth);
    float maxWidth = mMaxWidth == Float.POSITIVE_INFINITY
        ? Float.POSITIVE_INFINITY : Utils.convertDpToPixel(mMaxWidth);
    return Math.max(minWidth, Math.min(width, maxWidth));
  }

  public boolean needsOffset() {
    return isEnabled() && isDrawLabelsEnabled()
        && getLabelPosition() == YAxisLabelPosition.OUTSIDE_CHART;
  }

  @Override
  public void calculate(float dataMin, float dataMax) {
    float min = dataMin;
    float max = dataMax;
    float range = Math.abs(max - min);
    if (range == 0f) {
      max = max + 1f;
      min = min - 1f;
    }
    range = Math.abs(max - min);
    this.mAxisMinimum = mCustomAxisMin
        ? this.mAxisMinimum : min - (range / 100f) * getSpaceBottom();
    this.mAxisMaximum = mCustomAxisMax
        ? this.mAxisMaximum : max + (range / 100f) * getSpaceTop();
    this.mAxisRange = Math.abs(this.mAxisMinimum - this.mAxisMaximum);
  }
}
