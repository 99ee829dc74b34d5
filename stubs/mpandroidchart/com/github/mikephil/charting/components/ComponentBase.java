/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

/**
 * What every chart component (axis, legend, description) has: enabled flag, offsets, text style.
 */
public abstract class ComponentBase {

  protected boolean mEnabled = true;
  protected float mXOffset = 5f;
  protected float mYOffset = 5f;
  protected Typeface mTypeface = null;
  protected float mTextSize = Utils.convertDpToPixel(10f);
  protected int mTextColor = Color.BLACK;

  public ComponentBase() {
  }

  public float getXOffset() {
    return mXOffset;
  }

  public float getYOffset() {
    return mYOffset;
  }

  public Typeface getTypeface() {
    return mTypeface;
  }

  /**
   * The text size, in dp (from 6 to 24).
   */
  public void setTextSize(float size) {
    if (size > 24f) {
      size = 24f;
    }
    if (size < 6f) {
      size = 6f;
    }
    mTextSize = Utils.convertDpToPixel(size);
  }

  /**
   * The text size, in pixels.
   */
  public float getTextSize() {
    return mTextSize;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public int getTextColor() {
    return mTextColor;
  }

  /**
   * Whether the component is drawn.
   */
  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }
}
