/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint.Align;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: labels through the axis value formatter, vertical grid lines, axis line.
 */
public class XAxisRenderer extends AxisRenderer {

  protected XAxis mXAxis;

  public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
    super(viewPortHandler, trans, xAxis);
    this.mXAxis = xAxis;
    mAxisLabelPaint.setColor(android.graphics.Color.BLACK);
    mAxisLabelPaint.setTextAlign(Align.CENTER);
    mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
  }

  protected void setupGridPaint() {
    mGridPaint.setColor(mXAxis.getGridColor());
    // Unlike MPAndroidChart, whose setupGridPaint also applies the axis grid dash path effect,
    // this stub sets only the color and width, so the grid lines always stay solid.
    mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
  }

  /**
   * Computes the labels for the part of min..max that is visible at the current zoom.
   */
  @Override
  public void computeAxis(float min, float max, boolean inverted) {
    if (mViewPortHandler.contentWidth() > 10 && mViewPortHandler.getScaleX() > 1f) {
      MPPointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(),
          mViewPortHandler.contentTop());
      MPPointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(),
          mViewPortHandler.contentTop());
      if (inverted) {
        min = (float) p2.x;
        max = (float) p1.x;
      } else {
        min = (float) p1.x;
        max = (float) p2.x;
      }
    }
    computeAxisValues(min, max);
  }

  @Override
  protected void computeAxisValues(float min, float max) {
    super.computeAxisValues(min, max);
    computeSize();
  }

  /**
   * Measures the longest label for the chart offsets.
   */
  protected void computeSize() {
    String longest = mXAxis.getLongestLabel();
    mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
    mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
    int width = Utils.calcTextWidth(mAxisLabelPaint, longest);
    int height = Utils.calcTextHeight(mAxisLabelPaint, "Q");
    mXAxis.mLabelWidth = width;
    mXAxis.mLabelHeight = height;
    // The rotated size is set to the plain size, so the label rotation angle is ignored here,
    // while MPAndroidChart measures the box of the rotated label and widens the chart offsets to
    // fit it.
    mXAxis.mLabelRotatedWidth = width;
    mXAxis.mLabelRotatedHeight = height;
  }

  @Override
  public void renderAxisLabels(Canvas c) {
    if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
      return;
    }
    float yoffset = mXAxis.getYOffset();
    mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
    mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
    mAxisLabelPaint.setColor(mXAxis.getTextColor());

    MPPointF pointF = MPPointF.getInstance(0, 0);
    XAxisPosition position = mXAxis.getPosition();
    if (position == XAxisPosition.TOP) {
      pointF.x = 0.5f;
      pointF.y = 1.0f;
      drawLabels(c, mViewPortHandler.contentTop() - yoffset, pointF);
    } else if (position == XAxisPosition.TOP_INSIDE) {
      pointF.x = 0.5f;
      pointF.y = 1.0f;
      drawLabels(c, mViewPortHandler.contentTop() + yoffset + mXAxis.mLabelRotatedHeight, pointF);
    } else if (position == XAxisPosition.BOTTOM) {
      pointF.x = 0.5f;
      pointF.y = 0.0f;
      drawLabels(c, mViewPortHandler.contentBottom() + yoffset, pointF);
    } else if (position == XAxisPosition.BOTTOM_INSIDE) {
      pointF.x = 0.5f;
      pointF.y = 0.0f;
      drawLabels(c, mViewPortHandler.contentBottom() - yoffset - mXAxis.mLabelRotatedHeight,
          pointF);
    } else {
      pointF.x = 0.5f;
      pointF.y = 1.0f;
      drawLabels(c, mViewPortHandler.contentTop() - yoffset, pointF);
      pointF.x = 0.5f;
      pointF.y = 0.0f;
      drawLabels(c, mViewPortHandler.contentBottom() + yoffset, pointF);
    }
  }

  @Override
  public void renderAxisLine(Canvas c) {
    if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
      return;
    }
    mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
    // Only the color and width are set, while MPAndroidChart also applies the axis line dash path
    // effect here, so a dashed axis line stays solid in this stub.
    mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
    XAxisPosition position = mXAxis.getPosition();
    if (position == XAxisPosition.TOP || position == XAxisPosition.TOP_INSIDE
        || position == XAxisPosition.BOTH_SIDED) {
      c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
          mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
    }
    if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTTOM_INSIDE
        || position == XAxisPosition.BOTH_SIDED) {
      c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
          mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
  }

  /**
   * Draws the labels at the given y position with the given anchor.
   */
  protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
    final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
    float[] positions = new float[mXAxis.mEntryCount * 2];
    for (int i = 0; i < positions.length; i += 2) {
      positions[i] = mXAxis.mEntries[i / 2];
    }
    mTrans.pointValuesToPixel(positions);
    IAxisValueFormatter formatter = mXAxis.getValueFormatter();
    for (int i = 0; i < positions.length; i += 2) {
      float x = positions[i];
      if (mViewPortHandler.isInBoundsX(x)) {
        String label = formatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
        if (label == null) {
          continue;
        }
        if (mXAxis.isAvoidFirstLastClippingEnabled()) {
          if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
            float width = Utils.calcTextWidth(mAxisLabelPaint, label);
            if (width > mViewPortHandler.offsetRight() * 2
                && x + width > mViewPortHandler.getChartWidth()) {
              x -= width / 2;
            }
          } else if (i == 0) {
            float width = Utils.calcTextWidth(mAxisLabelPaint, label);
            x += width / 2;
          }
        }
        drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
      }
    }
  }

  /**
   * Draws one label.
   */
  protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
      float angleDegrees) {
    Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
  }

  @Override
  public void renderGridLines(Canvas c) {
    if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
      return;
    }
    int clipRestoreCount = c.save();
    // Clips to the bare content rectangle, while MPAndroidChart widens the clip by the grid line
    // width, so a line on the left or right edge can lose half its stroke here.
    c.clipRect(mViewPortHandler.getContentRect());
    float[] positions = new float[mXAxis.mEntryCount * 2];
    for (int i = 0; i < positions.length; i += 2) {
      positions[i] = mXAxis.mEntries[i / 2];
      positions[i + 1] = mXAxis.mEntries[i / 2];
    }
    mTrans.pointValuesToPixel(positions);
    setupGridPaint();
    for (int i = 0; i < positions.length; i += 2) {
      c.drawLine(positions[i], mViewPortHandler.contentBottom(), positions[i],
          mViewPortHandler.contentTop(), mGridPaint);
    }
    c.restoreToCount(clipRestoreCount);
  }
}
