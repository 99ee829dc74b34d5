/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

/**
 * Base of all charts: data, components, view port and renderer.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>>
    extends ViewGroup implements ChartInterface {

  protected T mData = null;
  protected XAxis mXAxis;
  protected Description mDescription;
  protected Legend mLegend;
  protected DataRenderer mRenderer;
  protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
  protected ChartAnimator mAnimator;
  protected Paint mDescPaint;
  protected Paint mInfoPaint;
  protected int mMaxVisibleCount = 100;
  private String mNoDataText = "No chart data available.";
  protected final ArrayList<Runnable> mJobs = new ArrayList<>();

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  protected void init() {
    setWillNotDraw(false);
    Utils.init(getContext());
    // The stub builds only the animator, description, legend, x axis and two paints here.
    // MPAndroidChart's init also creates a legend renderer and a highlighter, so this chart never
    // lays out or draws the legend it holds.
    mAnimator = new ChartAnimator();
    mDescription = new Description();
    mLegend = new Legend();
    mXAxis = new XAxis();
    mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mInfoPaint.setColor(Color.rgb(247, 189, 51));
    mInfoPaint.setTextAlign(Align.CENTER);
    mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
  }

  /**
   * Sets the data and recomputes the chart; call invalidate() to redraw.
   */
  public void setData(T data) {
    mData = data;
    if (data == null) {
      return;
    }
    // MPAndroidChart's setData first gives every data set that has no formatter a shared default
    // formatter, with decimals chosen from the data's y range. The stub skips that step. It also
    // calls invalidate() itself, which the library's setData leaves to the caller.
    notifyDataSetChanged();
    invalidate();
  }

  public T getData() {
    return mData;
  }

  public void clear() {
    mData = null;
    invalidate();
  }

  public boolean isEmpty() {
    return mData == null || mData.getEntryCount() <= 0;
  }

  /**
   * Recomputes bounds, axes and offsets after the data changed.
   */
  public abstract void notifyDataSetChanged();

  protected abstract void calculateOffsets();

  protected abstract void calcMinMax();

  @Override
  protected void onDraw(Canvas canvas) {
    if (mData == null) {
      if (mNoDataText != null && !mNoDataText.isEmpty()) {
        MPPointF c = getCenter();
        canvas.drawText(mNoDataText, c.x, c.y, mInfoPaint);
      }
    }
  }

  /**
   * Draws the description text, by default in the bottom right corner.
   */
  protected void drawDescription(Canvas c) {
    if (mDescription == null || !mDescription.isEnabled()) {
      return;
    }
    String text = mDescription.getText();
    if (text == null || text.isEmpty()) {
      return;
    }
    MPPointF position = mDescription.getPosition();
    mDescPaint.setTypeface(mDescription.getTypeface());
    mDescPaint.setTextSize(mDescription.getTextSize());
    mDescPaint.setColor(mDescription.getTextColor());
    mDescPaint.setTextAlign(mDescription.getTextAlign());
    float x;
    float y;
    if (position == null) {
      x = getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset();
      y = getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset();
    } else {
      x = position.x;
      y = position.y;
    }
    c.drawText(text, x, y, mDescPaint);
  }

  public MPPointF getCenter() {
    return MPPointF.getInstance(getWidth() / 2f, getHeight() / 2f);
  }

  public void setDescription(Description desc) {
    this.mDescription = desc;
  }

  public Legend getLegend() {
    return mLegend;
  }

  public XAxis getXAxis() {
    return mXAxis;
  }

  public ChartAnimator getAnimator() {
    return mAnimator;
  }

  public ViewPortHandler getViewPortHandler() {
    return mViewPortHandler;
  }

  /**
   * Replaces the renderer that draws the data and the value labels.
   */
  public void setRenderer(DataRenderer renderer) {
    if (renderer != null) {
      mRenderer = renderer;
    }
  }

  @Override
  public int getMaxVisibleCount() {
    return mMaxVisibleCount;
  }

  @Override
  public float getXChartMax() {
    return mXAxis.mAxisMaximum;
  }

  @Override
  public float getXChartMin() {
    return mXAxis.mAxisMinimum;
  }

  @Override
  public float getXRange() {
    return mXAxis.mAxisRange;
  }

  @Override
  public RectF getContentRect() {
    return mViewPortHandler.getContentRect();
  }

  /**
   * Runs the job now if the chart has its size, otherwise once it has.
   */
  public void addViewportJob(Runnable job) {
    if (mViewPortHandler.hasChartDimens()) {
      post(job);
    } else {
      mJobs.add(job);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = (int) Utils.convertDpToPixel(50f);
    setMeasuredDimension(
        Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
        Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(left, top, right, bottom);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (w > 0 && h > 0 && w < 10000 && h < 10000) {
      mViewPortHandler.setChartDimens(w, h);
      for (Runnable job : mJobs) {
        post(job);
      }
      mJobs.clear();
    }
    notifyDataSetChanged();
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
