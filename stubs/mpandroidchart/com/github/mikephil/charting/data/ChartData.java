/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a chart: its data sets and their bounds.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

  protected float mYMax = -Float.MAX_VALUE;
  protected float mYMin = Float.MAX_VALUE;
  protected float mXMax = -Float.MAX_VALUE;
  protected float mXMin = Float.MAX_VALUE;
  protected float mLeftAxisMax = -Float.MAX_VALUE;
  protected float mLeftAxisMin = Float.MAX_VALUE;
  protected float mRightAxisMax = -Float.MAX_VALUE;
  protected float mRightAxisMin = Float.MAX_VALUE;
  protected List<T> mDataSets;

  @SafeVarargs
  public ChartData(T... dataSets) {
    mDataSets = new ArrayList<T>(Arrays.asList(dataSets));
    notifyDataChanged();
  }

  /**
   * Recomputes the bounds after the entries changed.
   */
  public void notifyDataChanged() {
    calcMinMax();
  }

  protected void calcMinMax() {
    mYMax = -Float.MAX_VALUE;
    mYMin = Float.MAX_VALUE;
    mXMax = -Float.MAX_VALUE;
    mXMin = Float.MAX_VALUE;
    mLeftAxisMax = -Float.MAX_VALUE;
    mLeftAxisMin = Float.MAX_VALUE;
    mRightAxisMax = -Float.MAX_VALUE;
    mRightAxisMin = Float.MAX_VALUE;
    if (mDataSets == null) {
      return;
    }
    for (T set : mDataSets) {
      // Each set's bounds are recomputed here before they are read, whereas MPAndroidChart's
      // ChartData only reads the bounds each data set already holds and leaves recomputing them to
      // the data set's own notifyDataSetChanged.
      set.calcMinMax();
      if (set.getEntryCount() == 0) {
        continue;
      }
      mYMax = Math.max(mYMax, set.getYMax());
      mYMin = Math.min(mYMin, set.getYMin());
      mXMax = Math.max(mXMax, set.getXMax());
      mXMin = Math.min(mXMin, set.getXMin());
      if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
        mLeftAxisMax = Math.max(mLeftAxisMax, set.getYMax());
        mLeftAxisMin = Math.min(mLeftAxisMin, set.getYMin());
      } else {
        mRightAxisMax = Math.max(mRightAxisMax, set.getYMax());
        mRightAxisMin = Math.min(mRightAxisMin, set.getYMin());
      }
    }
    // An axis without data sets shows the range of the other one.
    if (mLeftAxisMax == -Float.MAX_VALUE) {
      mLeftAxisMax = mRightAxisMax;
      mLeftAxisMin = mRightAxisMin;
    }
    if (mRightAxisMax == -Float.MAX_VALUE) {
      mRightAxisMax = mLeftAxisMax;
      mRightAxisMin = mLeftAxisMin;
    }
  }

  public int getDataSetCount() {
    return mDataSets == null ? 0 : mDataSets.size();
  }

  public float getYMin() {
    return mYMin;
  }

  public float getYMin(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
  }

  public float getYMax() {
    return mYMax;
  }

  public float getYMax(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
  }

  public float getXMin() {
    return mXMin;
  }

  public float getXMax() {
    return mXMax;
  }

  public T getDataSetByIndex(int index) {
    if (mDataSets == null || index < 0 || index >= mDataSets.size()) {
      return null;
    }
    return mDataSets.get(index);
  }

  public void setValueFormatter(IValueFormatter f) {
    if (f == null) {
      return;
    }
    for (IDataSet<?> set : mDataSets) {
      set.setValueFormatter(f);
    }
  }

  public void setValueTextColor(int color) {
    for (IDataSet<?> set : mDataSets) {
      set.setValueTextColor(color);
    }
  }

  public void setValueTypeface(Typeface tf) {
    for (IDataSet<?> set : mDataSets) {
      set.setValueTypeface(tf);
    }
  }

  public void setValueTextSize(float size) {
    for (IDataSet<?> set : mDataSets) {
      set.setValueTextSize(size);
    }
  }

  public void setDrawValues(boolean enabled) {
    for (IDataSet<?> set : mDataSets) {
      set.setDrawValues(enabled);
    }
  }

  public void setHighlightEnabled(boolean enabled) {
    for (IDataSet<?> set : mDataSets) {
      set.setHighlightEnabled(enabled);
    }
  }

  public int getEntryCount() {
    int count = 0;
    for (T set : mDataSets) {
      count += set.getEntryCount();
    }
    return count;
  }
}
