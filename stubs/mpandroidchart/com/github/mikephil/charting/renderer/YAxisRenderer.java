/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: labels through the axis value formatter, horizontal grid lines, axis line.
 */
public class YAxisRenderer extends AxisRenderer {

  protected YAxis mYAxis;

  public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
    super(viewPortHandler, trans, yAxis);
    this.mYAxis = yAxis;
    mAxisLabelPaint.setColor(Color.BLACK);
    mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
  }

  @Override
  public void renderAxisLabels(Canvas c) {
    if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
      return;
    }
    float[] positions = getTransformedPositions();
    mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
    mAxisLabelPaint.setColor(mYAxis.getTextColor());

    float xoffset = mYAxis.getXOffset();
    float yoffset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
    AxisDependency dependency = mYAxis.getAxisDependency();
    YAxisLabelPosition labelPosition = mYAxis.getLabelPosition();
    float xPos;
    if (dependency == AxisDependency.LEFT) {
      if (labelPosition == YAxisLabelPosition.OUTSIDE_CHART) {
        mAxisLabelPaint.setTextAlign(Align.RIGHT);
        xPos = mViewPortHandler.offsetLeft() - xoffset;
      } else {
        mAxisLabelPaint.setTextAlign(Align.LEFT);
        xPos = mViewPortHandler.offsetLeft() + xoffset;
      }
    } else {
      if (labelPosition == YAxisLabelPosition.OUTSIDE_CHART) {
        mAxisLabelPaint.setTextAlign(Align.LEFT);
        xPos = mViewPortHandler.contentRight() + xoffset;
      } else {
        mAxisLabelPaint.setTextAlign(Align.RIGHT);
        xPos = mViewPortHandler.contentRight() - xoffset;
      }
    }
    drawYLabels(c, xPos, positions, yoffset);
  }

  /**
   * Draws the labels at the fixed x position.
   */
  protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
    final int to = mYAxis.isDrawTopYLabelEntryEnabled()
        ? mYAxis.mEntryCount : (mYAxis.mEntryCount - 1);
    // The loop always starts at entry 0, so the bottom label is drawn even when it is turned off,
    // while MPAndroidChart skips entry 0 when isDrawBottomYLabelEntryEnabled is false.
    for (int i = 0; i < to; i++) {
      String text = mYAxis.getFormattedLabel(i);
      if (text == null) {
        continue;
      }
      c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
    }
  }

  @Override
  public void renderAxisLine(Canvas c) {
    if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
      return;
    }
    mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
    mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
    float x = mYAxis.getAxisDependency() == AxisDependency.LEFT
        ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
    c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(),
        mAxisLinePaint);
  }

  @Override
  public void renderGridLines(Canvas c) {
    if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
      return;
    }
    int clipRestoreCount = c.save();
    c.clipRect(mViewPortHandler.getContentRect());
    float[] positions = getTransformedPositions();
    mGridPaint.setColor(mYAxis.getGridColor());
    // No dash effect and no zero line are drawn here, unlike MPAndroidChart, which applies the
    // grid dash path effect and draws the zero line when it is enabled.
    mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
    for (int i = 0; i < positions.length; i += 2) {
      c.drawLine(mViewPortHandler.contentLeft(), positions[i + 1],
          mViewPortHandler.contentRight(), positions[i + 1], mGridPaint);
    }
    c.restoreToCount(clipRestoreCount);
  }

  /**
   * The pixel positions of the label values (x, y pairs).
   */
  protected float[] getTransformedPositions() {
    float[] positions = new float[mYAxis.mEntryCount * 2];
    for (int i = 0; i < positions.length; i += 2) {
      positions[i + 1] = mYAxis.mEntries[i / 2];
    }
    mTrans.pointValuesToPixel(positions);
    return positions;
  }
}
