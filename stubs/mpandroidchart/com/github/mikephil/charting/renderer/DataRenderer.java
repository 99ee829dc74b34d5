/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the data of a chart and its value labels.
 */
public abstract class DataRenderer extends Renderer {

  protected ChartAnimator mAnimator;
  protected Paint mRenderPaint;
  protected Paint mHighlightPaint;
  protected Paint mDrawPaint;
  protected Paint mValuePaint;

  public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(viewPortHandler);
    this.mAnimator = animator;

    mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mRenderPaint.setStyle(Style.FILL);

    mDrawPaint = new Paint(Paint.DITHER_FLAG);

    mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mValuePaint.setColor(Color.rgb(63, 63, 63));
    mValuePaint.setTextAlign(Align.CENTER);
    mValuePaint.setTextSize(Utils.convertDpToPixel(9f));

    mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mHighlightPaint.setStyle(Paint.Style.STROKE);
    mHighlightPaint.setStrokeWidth(2f);
    mHighlightPaint.setColor(Color.rgb(255, 187, 115));
  }

  /**
   * Whether the chart shows few enough entries for value labels.
   */
  protected boolean isDrawingValuesAllowed(ChartInterface chart) {
    return chart.getData().getEntryCount() < chart.getMaxVisibleCount()
        * mViewPortHandler.getScaleX();
  }

  /**
   * Applies the value text style of the data set to the value paint.
   */
  protected void applyValueTextStyle(IDataSet<?> set) {
    mValuePaint.setTypeface(set.getValueTypeface());
    mValuePaint.setTextSize(set.getValueTextSize());
  }

  /**
   * Sets up buffers before drawing.
   */
  public abstract void initBuffers();

  /**
   * Draws the data (bars).
   */
  public abstract void drawData(Canvas c);

  /**
   * Draws the value labels.
   */
  public abstract void drawValues(Canvas c);

  /**
   * Draws whatever comes on top of the values.
   */
  public abstract void drawExtras(Canvas c);

  /**
   * Draws one value label, centred on x, with its baseline at y.
   */
  public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry,
      int dataSetIndex, float x, float y, int color) {
    String text = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
    // A null or empty label is skipped here; the library passes the formatted text straight to
    // drawText.
    if (text == null || text.isEmpty()) {
      return;
    }
    mValuePaint.setColor(color);
    c.drawText(text, x, y, mValuePaint);
  }
}
