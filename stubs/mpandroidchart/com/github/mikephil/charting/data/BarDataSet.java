/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A data set of bars, plain or stacked.
 */
public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

  private int mStackSize = 1;
  private int mBarShadowColor = Color.rgb(215, 215, 215);
  private float mBarBorderWidth = 0.0f;
  private int mBarBorderColor = Color.BLACK;
  private int mHighLightAlpha = 120;
  private String[] mStackLabels = new String[] {"Stack"};

  public BarDataSet(List<BarEntry> yVals, String label) {
    super(yVals, label);
    mHighLightColor = Color.rgb(0, 0, 0);
    calcStackSize(yVals);
  }

  private void calcStackSize(List<BarEntry> yVals) {
    if (yVals == null) {
      return;
    }
    for (BarEntry entry : yVals) {
      float[] vals = entry.getYVals();
      if (vals != null && vals.length > mStackSize) {
        mStackSize = vals.length;
      }
    }
  }

  @Override
  protected void calcMinMax(BarEntry e) {
    if (e == null || Float.isNaN(e.getY())) {
      return;
    }
    if (e.getYVals() == null) {
      if (e.getY() < mYMin) {
        mYMin = e.getY();
      }
      if (e.getY() > mYMax) {
        mYMax = e.getY();
      }
    } else {
      if (-e.getNegativeSum() < mYMin) {
        mYMin = -e.getNegativeSum();
      }
      if (e.getPositiveSum() > mYMax) {
        mYMax = e.getPositiveSum();
      }
    }
    calcMinMaxX(e);
  }

  @Override
  public int getStackSize() {
    return mStackSize;
  }

  @Override
  public boolean isStacked() {
    return mStackSize > 1;
  }

  @Override
  public int getBarShadowColor() {
    return mBarShadowColor;
  }

  @Override
  public float getBarBorderWidth() {
    return mBarBorderWidth;
  }

  @Override
  public int getBarBorderColor() {
    return mBarBorderColor;
  }

  @Override
  public int getHighLightAlpha() {
    return mHighLightAlpha;
  }

  @Override
  public String[] getStackLabels() {
    return mStackLabels;
  }
}
