/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * The x axis.
 */
public class XAxis extends AxisBase {

  /**
   * Where the labels are drawn.
   */
  public enum XAxisPosition {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
  }

  public int mLabelWidth = 1;
  public int mLabelHeight = 1;
  public int mLabelRotatedWidth = 1;
  public int mLabelRotatedHeight = 1;
  /**
   * Nothing in this stub changes this angle, so labels are never rotated; the library's
   * setLabelRotationAngle can set it.
   */
  protected float mLabelRotationAngle = 0f;
  private boolean mAvoidFirstLastClipping = false;
  private XAxisPosition mPosition = XAxisPosition.TOP;

  public XAxis() {
    super();
    mYOffset = Utils.convertDpToPixel(4.f);
  }

  public XAxisPosition getPosition() {
    return mPosition;
  }

  public void setPosition(XAxisPosition pos) {
    mPosition = pos;
  }

  public float getLabelRotationAngle() {
    return mLabelRotationAngle;
  }

  public boolean isAvoidFirstLastClippingEnabled() {
    return mAvoidFirstLastClipping;
  }
}
