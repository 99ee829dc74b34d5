/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Computes the label values of an axis and draws its labels, grid lines and axis line.
 */
public abstract class AxisRenderer extends Renderer {

  protected AxisBase mAxis;
  protected Transformer mTrans;
  protected Paint mGridPaint;
  protected Paint mAxisLabelPaint;
  protected Paint mAxisLinePaint;

  public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
    super(viewPortHandler);
    this.mTrans = trans;
    this.mAxis = axis;
    mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mGridPaint = new Paint();
    mGridPaint.setColor(Color.GRAY);
    mGridPaint.setStrokeWidth(1f);
    mGridPaint.setStyle(Style.STROKE);
    mGridPaint.setAlpha(90);
    mAxisLinePaint = new Paint();
    mAxisLinePaint.setColor(Color.BLACK);
    mAxisLinePaint.setStrokeWidth(1f);
    mAxisLinePaint.setStyle(Style.STROKE);
  }

  public Paint getPaintAxisLabels() {
    return mAxisLabelPaint;
  }

  public Transformer getTransformer() {
    return mTrans;
  }

  /**
   * Computes the label values for the visible part of the range min..max.
   */
  public void computeAxis(float min, float max, boolean inverted) {
    if (mViewPortHandler != null && mViewPortHandler.contentWidth() > 10
        && mViewPortHandler.getScaleY() > 1f) {
      // The visible y range; the x axis renderer overrides this for the visible x range.
      MPPointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(),
          mViewPortHandler.contentTop());
      MPPointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(),
          mViewPortHandler.contentBottom());
      if (!inverted) {
        min = (float) p2.y;
        max = (float) p1.y;
      } else {
        min = (float) p1.y;
        max = (float) p2.y;
      }
    }
    computeAxisValues(min, max);
  }

  /**
   * Fills the axis entries with round values between min and max, about as many as the label
   * count.
   */
  protected void computeAxisValues(float min, float max) {
    float yMin = min;
    float yMax = max;
    int labelCount = mAxis.getLabelCount();
    double range = Math.abs(yMax - yMin);

    if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
      mAxis.mEntries = new float[] {};
      mAxis.mEntryCount = 0;
      return;
    }

    double rawInterval = range / labelCount;
    double interval = Utils.roundToNextSignificant(rawInterval);
    if (mAxis.isGranularityEnabled()) {
      interval = interval < mAxis.getGranularity() ? mAxis.getGranularity() : interval;
    }
    double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
    int intervalSigDigit = (int) (interval / intervalMagnitude);
    if (intervalSigDigit > 5) {
      interval = Math.floor(10 * intervalMagnitude) == 0.0
          ? interval : Math.floor(10 * intervalMagnitude);
    }

    int n;
    if (mAxis.isForceLabelsEnabled()) {
      interval = (float) range / (float) (labelCount - 1);
      mAxis.mEntryCount = labelCount;
      if (mAxis.mEntries.length < labelCount) {
        mAxis.mEntries = new float[labelCount];
      }
      float v = min;
      for (int i = 0; i < labelCount; i++) {
        mAxis.mEntries[i] = v;
        v += interval;
      }
      n = labelCount;
    } else {
      // Centered axis labels are never handled in this stub. The library, when they are on, starts
      // one interval earlier and fills the centered entries as well.
      double first = interval == 0.0 ? 0.0 : Math.ceil(yMin / interval) * interval;
      double last = interval == 0.0 ? 0.0 : Math.nextUp(Math.floor(yMax / interval) * interval);
      n = 0;
      if (interval != 0.0) {
        for (double f = first; f <= last; f += interval) {
          ++n;
        }
      }
      mAxis.mEntryCount = n;
      if (mAxis.mEntries.length < n) {
        mAxis.mEntries = new float[n];
      }
      double f = first;
      for (int i = 0; i < n; i++) {
        if (f == 0.0) {
          f = 0.0;
        }
        mAxis.mEntries[i] = (float) f;
        f += interval;
      }
    }
    if (mAxis.mEntries.length != n) {
      float[] entries = new float[n];
      System.arraycopy(mAxis.mEntries, 0, entries, 0, n);
      mAxis.mEntries = entries;
    }

    if (interval < 1) {
      mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
    } else {
      mAxis.mDecimals = 0;
    }
  }

  public abstract void renderAxisLabels(Canvas c);

  public abstract void renderGridLines(Canvas c);

  public abstract void renderAxisLine(Canvas c);
}
