/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

/**
 * One entry of a data set: an x and a y value and optional attached data.
 */
public class Entry {

  private float x = 0f;
  private float y = 0f;
  private Object mData = null;

  public Entry(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public Entry(float x, float y, Object data) {
    this(x, y);
    this.mData = data;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  /**
   * The object attached to this entry, or null.
   */
  public Object getData() {
    return mData;
  }

  /**
   * Attaches any object to this entry (formatters can read it back).
   */
  public void setData(Object data) {
    this.mData = data;
  }

  @Override
  public String toString() {
    return "Entry, x: " + x + " y: " + getY();
  }
}
