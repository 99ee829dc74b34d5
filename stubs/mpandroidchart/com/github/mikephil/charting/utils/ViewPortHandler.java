/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The content area of a chart and its zoom and scroll state (the touch matrix). Only the x axis is
 * zoomed in this stand-in.
 */
public class ViewPortHandler {

  protected final Matrix mMatrixTouch = new Matrix();
  protected RectF mContentRect = new RectF();
  protected float mChartWidth = 0f;
  protected float mChartHeight = 0f;

  private float mMinScaleY = 1f;
  private float mMaxScaleY = Float.MAX_VALUE;
  private float mMinScaleX = 1f;
  private float mMaxScaleX = Float.MAX_VALUE;
  private float mScaleX = 1f;
  private float mScaleY = 1f;
  private float mTransX = 0f;
  private float mTransY = 0f;

  protected final float[] matrixBuffer = new float[9];

  public ViewPortHandler() {
  }

  /**
   * Sets the size of the whole chart view.
   */
  public void setChartDimens(float width, float height) {
    float offsetLeft = this.offsetLeft();
    float offsetTop = this.offsetTop();
    float offsetRight = this.offsetRight();
    float offsetBottom = this.offsetBottom();
    mChartHeight = height;
    mChartWidth = width;
    restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
  }

  public boolean hasChartDimens() {
    return mChartHeight > 0 && mChartWidth > 0;
  }

  /**
   * Sets the content area from the offsets on each side of the chart view.
   */
  public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight,
      float offsetBottom) {
    mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight,
        mChartHeight - offsetBottom);
    limitTransAndScale(mMatrixTouch, mContentRect);
  }

  public float offsetLeft() {
    return mContentRect.left;
  }

  public float offsetRight() {
    return mChartWidth - mContentRect.right;
  }

  public float offsetTop() {
    return mContentRect.top;
  }

  public float offsetBottom() {
    return mChartHeight - mContentRect.bottom;
  }

  public float contentTop() {
    return mContentRect.top;
  }

  public float contentLeft() {
    return mContentRect.left;
  }

  public float contentRight() {
    return mContentRect.right;
  }

  public float contentBottom() {
    return mContentRect.bottom;
  }

  public float contentWidth() {
    return mContentRect.width();
  }

  public float contentHeight() {
    return mContentRect.height();
  }

  public RectF getContentRect() {
    return mContentRect;
  }

  public float getChartHeight() {
    return mChartHeight;
  }

  public float getChartWidth() {
    return mChartWidth;
  }

  public Matrix getMatrixTouch() {
    return mMatrixTouch;
  }

  /**
   * Sets the touch matrix, keeping scale and translation within their limits.
   */
  public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
    mMatrixTouch.set(newMatrix);
    limitTransAndScale(mMatrixTouch, mContentRect);
    if (invalidate && chart != null) {
      chart.invalidate();
    }
    newMatrix.set(mMatrixTouch);
    return newMatrix;
  }

  /**
   * Clamps the scale of the matrix to the minimum and maximum scale and its translation so that
   * the content never leaves the content area.
   */
  public void limitTransAndScale(Matrix matrix, RectF content) {
    matrix.getValues(matrixBuffer);
    float curTransX = matrixBuffer[Matrix.MTRANS_X];
    float curScaleX = matrixBuffer[Matrix.MSCALE_X];
    float curTransY = matrixBuffer[Matrix.MTRANS_Y];
    float curScaleY = matrixBuffer[Matrix.MSCALE_Y];

    mScaleX = Math.min(Math.max(mMinScaleX, curScaleX), mMaxScaleX);
    mScaleY = Math.min(Math.max(mMinScaleY, curScaleY), mMaxScaleY);

    float width = 0f;
    float height = 0f;
    if (content != null) {
      width = content.width();
      height = content.height();
    }
    // There are no drag offsets here; the library widens both translation limits by them.
    float maxTransX = -width * (mScaleX - 1f);
    mTransX = Math.min(Math.max(curTransX, maxTransX), 0f);
    float maxTransY = height * (mScaleY - 1f);
    mTransY = Math.max(Math.min(curTransY, maxTransY), 0f);

    matrixBuffer[Matrix.MTRANS_X] = mTransX;
    matrixBuffer[Matrix.MSCALE_X] = mScaleX;
    matrixBuffer[Matrix.MTRANS_Y] = mTransY;
    matrixBuffer[Matrix.MSCALE_Y] = mScaleY;
    matrix.setValues(matrixBuffer);
  }

  /**
   * The smallest x zoom; the current zoom is raised to it if lower. Values below 1 count as 1.
   */
  public void setMinimumScaleX(float xScale) {
    if (xScale < 1f) {
      xScale = 1f;
    }
    mMinScaleX = xScale;
    limitTransAndScale(mMatrixTouch, mContentRect);
  }

  /**
   * The largest x zoom; 0 means no limit.
   */
  public void setMaximumScaleX(float xScale) {
    if (xScale == 0.f) {
      xScale = Float.MAX_VALUE;
    }
    mMaxScaleX = xScale;
    limitTransAndScale(mMatrixTouch, mContentRect);
  }

  public float getScaleX() {
    return mScaleX;
  }

  public float getScaleY() {
    return mScaleY;
  }

  public boolean isInBoundsX(float x) {
    return isInBoundsLeft(x) && isInBoundsRight(x);
  }

  public boolean isInBoundsLeft(float x) {
    return mContentRect.left <= x + 1;
  }

  public boolean isInBoundsRight(float x) {
    x = (float) ((int) (x * 100.f)) / 100.f;
    return mContentRect.right >= x - 1;
  }

  public boolean isInBoundsY(float y) {
    return mContentRect.top <= y && mContentRect.bottom >= y;
  }

  public boolean canZoomOutMoreX() {
    return mScaleX > mMinScaleX;
  }

  public boolean canZoomInMoreX() {
    return mScaleX < mMaxScaleX;
  }
}
