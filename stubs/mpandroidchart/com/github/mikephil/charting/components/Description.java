/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * The description text drawn in the bottom right corner of the chart.
 */
public class Description extends ComponentBase {

  private String text = "Description Label";
  private MPPointF mPosition;
  private Paint.Align mTextAlign = Paint.Align.RIGHT;

  public Description() {
    super();
    mTextSize = Utils.convertDpToPixel(8f);
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /**
   * A custom position in pixels; without it the text sits in the bottom right corner.
   */
  public void setPosition(float x, float y) {
    if (mPosition == null) {
      mPosition = MPPointF.getInstance(x, y);
    } else {
      mPosition.x = x;
      mPosition.y = y;
    }
  }

  public MPPointF getPosition() {
    return mPosition;
  }

  public Paint.Align getTextAlign() {
    return mTextAlign;
  }
}
