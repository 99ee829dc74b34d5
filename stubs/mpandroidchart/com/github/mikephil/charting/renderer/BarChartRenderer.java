/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the bars of a bar chart (each segment of a stacked bar in the data set color of its stack
 * position) and their value labels.
 */
public class BarChartRenderer extends DataRenderer {

  protected BarDataProvider mChart;
  protected RectF mBarRect = new RectF();
  protected Paint mShadowPaint;
  protected Paint mBarBorderPaint;

  private final RectF mBarShadowRectBuffer = new RectF();

  public BarChartRenderer(BarDataProvider chart, ChartAnimator animator,
      ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
    this.mChart = chart;

    mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mHighlightPaint.setStyle(Paint.Style.FILL);
    mHighlightPaint.setColor(Color.rgb(0, 0, 0));
    mHighlightPaint.setAlpha(120);

    mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mShadowPaint.setStyle(Paint.Style.FILL);

    mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mBarBorderPaint.setStyle(Paint.Style.STROKE);
  }

  /**
   * Left empty in this stub, so no bar buffers exist and drawDataSet and drawValues work out each
   * rectangle and label position straight from the entries, whereas MPAndroidChart fills one
   * BarBuffer per data set here.
   */
  @Override
  public void initBuffers() {
  }

  @Override
  public void drawData(Canvas c) {
    BarData barData = mChart.getBarData();
    if (barData == null) {
      return;
    }
    for (int i = 0; i < barData.getDataSetCount(); i++) {
      IBarDataSet set = barData.getDataSetByIndex(i);
      if (set.isVisible()) {
        drawDataSet(c, set, i);
      }
    }
  }

  /**
   * Draws the bars of one data set.
   */
  protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
    mBarBorderPaint.setColor(dataSet.getBarBorderColor());
    mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
    final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
    // Only the y phase of the animation is applied, whereas MPAndroidChart also limits the drawn
    // bars and shadows to the entry count times the x phase, so an x animation has no effect in
    // this stub.
    final float phaseY = mAnimator.getPhaseY();
    final float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;

    if (mChart.isDrawBarShadowEnabled()) {
      mShadowPaint.setColor(dataSet.getBarShadowColor());
      for (int j = 0; j < dataSet.getEntryCount(); j++) {
        BarEntry e = dataSet.getEntryForIndex(j);
        mBarShadowRectBuffer.set(e.getX() - barWidthHalf, 0f, e.getX() + barWidthHalf, 0f);
        trans.rectValueToPixel(mBarShadowRectBuffer);
        if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)) {
          continue;
        }
        if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) {
          break;
        }
        mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
        mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();
        c.drawRect(mBarShadowRectBuffer, mShadowPaint);
      }
    }

    for (int j = 0; j < dataSet.getEntryCount(); j++) {
      BarEntry e = dataSet.getEntryForIndex(j);
      if (e == null) {
        continue;
      }
      final float left = e.getX() - barWidthHalf;
      final float right = e.getX() + barWidthHalf;
      final float[] vals = e.getYVals();

      if (vals == null) {
        float y = e.getY();
        mBarRect.set(left, (y >= 0 ? y : 0) * phaseY, right, (y <= 0 ? y : 0) * phaseY);
        trans.rectValueToPixel(mBarRect);
        if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) {
          continue;
        }
        if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) {
          break;
        }
        mRenderPaint.setColor(dataSet.getColor(j));
        c.drawRect(mBarRect, mRenderPaint);
        if (drawBorder) {
          c.drawRect(mBarRect, mBarBorderPaint);
        }
        continue;
      }

      // Stacked: positive values go up from 0, negative ones down from 0.
      float posY = 0f;
      float negY = -e.getNegativeSum();
      boolean beyondRight = false;
      for (int k = 0; k < vals.length; k++) {
        float value = vals[k];
        float y;
        float yStart;
        if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
          y = value;
          yStart = y;
        } else if (value >= 0.0f) {
          y = posY;
          yStart = posY + value;
          posY = yStart;
        } else {
          y = negY;
          yStart = negY + Math.abs(value);
          negY += Math.abs(value);
        }
        if (y == yStart) {
          continue;
        }
        mBarRect.set(left, yStart * phaseY, right, y * phaseY);
        trans.rectValueToPixel(mBarRect);
        if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) {
          break;
        }
        if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) {
          beyondRight = true;
          break;
        }
        mRenderPaint.setColor(dataSet.getColor(k));
        c.drawRect(mBarRect, mRenderPaint);
        if (drawBorder) {
          c.drawRect(mBarRect, mBarBorderPaint);
        }
      }
      if (beyondRight) {
        break;
      }
    }
  }

  @Override
  public void drawValues(Canvas c) {
    if (!isDrawingValuesAllowed(mChart)) {
      return;
    }
    BarData barData = mChart.getBarData();
    final float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
    final boolean drawValueAboveBar = mChart.isDrawValueAboveBarEnabled();
    final float barWidthHalf = barData.getBarWidth() / 2.0f;
    final float phaseY = mAnimator.getPhaseY();

    for (int i = 0; i < barData.getDataSetCount(); i++) {
      IBarDataSet dataSet = barData.getDataSetByIndex(i);
      if (!dataSet.isVisible() || !dataSet.isDrawValuesEnabled()
          || dataSet.getEntryCount() == 0) {
        continue;
      }
      applyValueTextStyle(dataSet);
      final boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());
      final float valueTextHeight = Utils.calcTextHeight(mValuePaint, "8");
      float posOffset = drawValueAboveBar ? -valueOffsetPlus : valueTextHeight + valueOffsetPlus;
      float negOffset = drawValueAboveBar ? valueTextHeight + valueOffsetPlus : -valueOffsetPlus;
      if (isInverted) {
        posOffset = -posOffset - valueTextHeight;
        negOffset = -negOffset - valueTextHeight;
      }
      final Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
      final IValueFormatter formatter = dataSet.getValueFormatter();

      for (int j = 0; j < dataSet.getEntryCount(); j++) {
        BarEntry entry = dataSet.getEntryForIndex(j);
        float[] vals = entry.getYVals();
        float[] center = new float[] {entry.getX(), 0f};
        trans.pointValuesToPixel(center);
        float x = center[0];
        if (!mViewPortHandler.isInBoundsRight(x - 1)) {
          break;
        }
        if (!mViewPortHandler.isInBoundsLeft(x + 1)) {
          continue;
        }

        // Unstacked labels are drawn for every entry whatever the x phase and without a vertical
        // bounds check, whereas MPAndroidChart stops at the entry count times the x phase and
        // skips a label whose bar top lies outside the content area.
        if (vals == null) {
          float val = entry.getY();
          float[] top = new float[] {entry.getX(), val * phaseY};
          trans.pointValuesToPixel(top);
          drawValue(c, formatter, val, entry, i, x,
              val >= 0 ? top[1] + posOffset : top[1] + negOffset,
              dataSet.getValueTextColor(j));
          continue;
        }

        // One label per segment, placed at the outer end of the segment.
        float[] transformed = new float[vals.length * 2];
        float posY = 0f;
        float negY = -entry.getNegativeSum();
        for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {
          float value = vals[idx];
          float y;
          if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
            y = value;
          } else if (value >= 0.0f) {
            posY += value;
            y = posY;
          } else {
            y = negY;
            negY -= value;
          }
          transformed[k] = entry.getX();
          transformed[k + 1] = y * phaseY;
        }
        trans.pointValuesToPixel(transformed);
        for (int k = 0; k < transformed.length; k += 2) {
          final float val = vals[k / 2];
          final boolean drawBelow = (val == 0.0f && negY == 0.0f && posY > 0.0f) || val < 0.0f;
          float y = transformed[k + 1] + (drawBelow ? negOffset : posOffset);
          if (!mViewPortHandler.isInBoundsY(y - (drawBelow ? 0 : valueTextHeight))
              && !mViewPortHandler.isInBoundsY(y)) {
            continue;
          }
          drawValue(c, formatter, val, entry, i, x, y, dataSet.getValueTextColor(j));
        }
      }
    }
  }

  @Override
  public void drawExtras(Canvas c) {
  }
}
