/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A data set holding its entries and their bounds.
 */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

  protected List<T> mValues;
  protected float mYMax = -Float.MAX_VALUE;
  protected float mYMin = Float.MAX_VALUE;
  protected float mXMax = -Float.MAX_VALUE;
  protected float mXMin = Float.MAX_VALUE;

  public DataSet(List<T> values, String label) {
    super(label);
    this.mValues = values;
    if (mValues == null) {
      mValues = new ArrayList<T>();
    }
    calcMinMax();
  }

  @Override
  public void calcMinMax() {
    mYMax = -Float.MAX_VALUE;
    mYMin = Float.MAX_VALUE;
    mXMax = -Float.MAX_VALUE;
    mXMin = Float.MAX_VALUE;
    if (mValues == null || mValues.isEmpty()) {
      return;
    }
    for (T e : mValues) {
      calcMinMax(e);
    }
  }

  protected void calcMinMax(T e) {
    if (e == null) {
      return;
    }
    calcMinMaxX(e);
    calcMinMaxY(e);
  }

  protected void calcMinMaxX(T e) {
    if (e.getX() < mXMin) {
      mXMin = e.getX();
    }
    if (e.getX() > mXMax) {
      mXMax = e.getX();
    }
  }

  protected void calcMinMaxY(T e) {
    if (e.getY() < mYMin) {
      mYMin = e.getY();
    }
    if (e.getY() > mYMax) {
      mYMax = e.getY();
    }
  }

  @Override
  public int getEntryCount() {
    return mValues.size();
  }

  @Override
  public T getEntryForIndex(int index) {
    return mValues.get(index);
  }

  @Override
  public float getYMin() {
    return mYMin;
  }

  @Override
  public float getYMax() {
    return mYMax;
  }

  @Override
  public float getXMin() {
    return mXMin;
  }

  @Override
  public float getXMax() {
    return mXMax;
  }
}
