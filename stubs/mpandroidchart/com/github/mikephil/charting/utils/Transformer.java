/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Maps chart values to pixels: value matrix, then the touch (zoom and scroll) matrix of the
 * {@link ViewPortHandler}, then the offset of the content area.
 */
public class Transformer {

  protected Matrix mMatrixValueToPx = new Matrix();
  protected Matrix mMatrixOffset = new Matrix();
  protected ViewPortHandler mViewPortHandler;

  private final Matrix mPixelToValueMatrixBuffer = new Matrix();
  private final float[] ptsBuffer = new float[2];

  public Transformer(ViewPortHandler viewPortHandler) {
    this.mViewPortHandler = viewPortHandler;
  }

  /**
   * Prepares the value matrix for the x range starting at xChartMin and the y range starting at
   * yChartMin.
   */
  public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
    float scaleX = mViewPortHandler.contentWidth() / deltaX;
    float scaleY = mViewPortHandler.contentHeight() / deltaY;
    if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) {
      scaleX = 0;
    }
    if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) {
      scaleY = 0;
    }
    mMatrixValueToPx.reset();
    mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
    mMatrixValueToPx.postScale(scaleX, -scaleY);
  }

  /**
   * Prepares the offset matrix: values grow upwards from the bottom of the content area.
   */
  public void prepareMatrixOffset(boolean inverted) {
    mMatrixOffset.reset();
    if (!inverted) {
      mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(),
          mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
    } else {
      mMatrixOffset.setTranslate(mViewPortHandler.offsetLeft(), -mViewPortHandler.offsetTop());
      mMatrixOffset.postScale(1.0f, -1.0f);
    }
  }

  /**
   * Maps value pairs (x, y, x, y, ...) to pixels in place.
   */
  public void pointValuesToPixel(float[] pts) {
    mMatrixValueToPx.mapPoints(pts);
    mViewPortHandler.getMatrixTouch().mapPoints(pts);
    mMatrixOffset.mapPoints(pts);
  }

  /**
   * Maps a rectangle of values to pixels in place.
   */
  public void rectValueToPixel(RectF r) {
    mMatrixValueToPx.mapRect(r);
    mViewPortHandler.getMatrixTouch().mapRect(r);
    mMatrixOffset.mapRect(r);
  }

  /**
   * Maps pixel pairs back to values in place.
   */
  public void pixelsToValue(float[] pixels) {
    Matrix tmp = mPixelToValueMatrixBuffer;
    tmp.reset();
    mMatrixOffset.invert(tmp);
    tmp.mapPoints(pixels);
    mViewPortHandler.getMatrixTouch().invert(tmp);
    tmp.mapPoints(pixels);
    mMatrixValueToPx.invert(tmp);
    tmp.mapPoints(pixels);
  }

  /**
   * The values at the pixel position.
   */
  public MPPointD getValuesByTouchPoint(float x, float y) {
    ptsBuffer[0] = x;
    ptsBuffer[1] = y;
    pixelsToValue(ptsBuffer);
    return MPPointD.getInstance(ptsBuffer[0], ptsBuffer[1]);
  }
}
