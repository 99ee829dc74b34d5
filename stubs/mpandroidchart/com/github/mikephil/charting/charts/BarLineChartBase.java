/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of charts with x and y axes: axes, transformers, zoom along x and dragging.
 */
public abstract class BarLineChartBase<
    T extends BarLineScatterCandleBubbleData<
        ? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
    extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

  protected YAxis mAxisLeft;
  protected YAxis mAxisRight;
  protected YAxisRenderer mAxisRendererLeft;
  protected YAxisRenderer mAxisRendererRight;
  protected Transformer mLeftAxisTransformer;
  protected Transformer mRightAxisTransformer;
  protected XAxisRenderer mXAxisRenderer;

  private boolean mDragXEnabled = true;
  private boolean mDragYEnabled = true;
  private boolean mScaleXEnabled = true;
  private boolean mScaleYEnabled = true;
  private boolean mPinchZoomEnabled = false;
  protected float mMinOffset = 15.f;

  private GestureDetector mGestureDetector;
  private ScaleGestureDetector mScaleGestureDetector;
  private final Matrix mTouchMatrixBuffer = new Matrix();

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init() {
    super.init();
    mAxisLeft = new YAxis(AxisDependency.LEFT);
    mAxisRight = new YAxis(AxisDependency.RIGHT);
    mLeftAxisTransformer = new Transformer(mViewPortHandler);
    mRightAxisTransformer = new Transformer(mViewPortHandler);
    mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    mGestureDetector = new GestureDetector(getContext(), new DragListener());
    mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ZoomListener());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mData == null) {
      return;
    }

    mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
    if (mAxisLeft.isEnabled()) {
      mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum,
          mAxisLeft.isInverted());
    }
    if (mAxisRight.isEnabled()) {
      mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum,
          mAxisRight.isInverted());
    }

    mXAxisRenderer.renderAxisLine(canvas);
    mAxisRendererLeft.renderAxisLine(canvas);
    mAxisRendererRight.renderAxisLine(canvas);
    mXAxisRenderer.renderGridLines(canvas);
    mAxisRendererLeft.renderGridLines(canvas);
    mAxisRendererRight.renderGridLines(canvas);

    int clipRestoreCount = canvas.save();
    canvas.clipRect(mViewPortHandler.getContentRect());
    mRenderer.drawData(canvas);
    canvas.restoreToCount(clipRestoreCount);

    mRenderer.drawExtras(canvas);

    mXAxisRenderer.renderAxisLabels(canvas);
    mAxisRendererLeft.renderAxisLabels(canvas);
    mAxisRendererRight.renderAxisLabels(canvas);

    mRenderer.drawValues(canvas);

    // MPAndroidChart also draws the legend and markers at the end of onDraw, while this stub draws
    // only the description.
    drawDescription(canvas);
  }

  protected void prepareValuePxMatrix() {
    mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
        mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
        mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
  }

  protected void prepareOffsetMatrix() {
    mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
    mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
  }

  @Override
  public void notifyDataSetChanged() {
    if (mData == null) {
      return;
    }
    if (mRenderer != null) {
      mRenderer.initBuffers();
    }
    calcMinMax();
    mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum,
        mAxisLeft.isInverted());
    mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum,
        mAxisRight.isInverted());
    mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
    calculateOffsets();
  }

  @Override
  protected void calcMinMax() {
    mXAxis.calculate(mData.getXMin(), mData.getXMax());
    mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
    mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT),
        mData.getYMax(AxisDependency.RIGHT));
  }

  @Override
  protected void calculateOffsets() {
    float offsetLeft = 0f;
    float offsetRight = 0f;
    float offsetTop = 0f;
    float offsetBottom = 0f;

    if (mAxisLeft.needsOffset()) {
      offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
    }
    if (mAxisRight.needsOffset()) {
      offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
    }
    if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
      float xLabelHeight = mXAxis.mLabelRotatedHeight + mXAxis.getYOffset();
      XAxisPosition position = mXAxis.getPosition();
      if (position == XAxisPosition.BOTTOM) {
        offsetBottom += xLabelHeight;
      } else if (position == XAxisPosition.TOP) {
        offsetTop += xLabelHeight;
      } else if (position == XAxisPosition.BOTH_SIDED) {
        offsetBottom += xLabelHeight;
        offsetTop += xLabelHeight;
      }
    }

    float minOffset = Utils.convertDpToPixel(mMinOffset);
    mViewPortHandler.restrainViewPort(
        Math.max(minOffset, offsetLeft),
        Math.max(minOffset, offsetTop),
        Math.max(minOffset, offsetRight),
        Math.max(minOffset, offsetBottom));

    prepareOffsetMatrix();
    prepareValuePxMatrix();
  }

  public YAxis getAxisLeft() {
    return mAxisLeft;
  }

  public YAxis getAxisRight() {
    return mAxisRight;
  }

  public YAxis getAxis(AxisDependency axis) {
    return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
  }

  @Override
  public Transformer getTransformer(AxisDependency which) {
    return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
  }

  @Override
  public boolean isInverted(AxisDependency axis) {
    return getAxis(axis).isInverted();
  }

  /**
   * Replaces the renderer of the x axis.
   */
  public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
    mXAxisRenderer = xAxisRenderer;
  }

  @Override
  public float getYChartMax() {
    return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
  }

  @Override
  public float getYChartMin() {
    return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
  }

  @Override
  public float getLowestVisibleX() {
    MPPointD p = getTransformer(AxisDependency.LEFT).getValuesByTouchPoint(
        mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    return (float) Math.max(mXAxis.mAxisMinimum, p.x);
  }

  @Override
  public float getHighestVisibleX() {
    MPPointD p = getTransformer(AxisDependency.LEFT).getValuesByTouchPoint(
        mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
    return (float) Math.min(mXAxis.mAxisMaximum, p.x);
  }

  /**
   * Whether pinching may zoom along y. This stand-in zooms along x only.
   */
  public void setScaleYEnabled(boolean enabled) {
    mScaleYEnabled = enabled;
  }

  /**
   * Scrolls so that the given x value is at the left edge of the content area (as far as the
   * zoom allows).
   */
  public void moveViewToX(final float xValue) {
    addViewportJob(new Runnable() {
      @Override
      public void run() {
        float[] pts = new float[] {xValue, 0f};
        getTransformer(AxisDependency.LEFT).pointValuesToPixel(pts);
        Matrix save = mTouchMatrixBuffer;
        save.set(mViewPortHandler.getMatrixTouch());
        save.postTranslate(-(pts[0] - mViewPortHandler.offsetLeft()), 0f);
        mViewPortHandler.refresh(save, BarLineChartBase.this, true);
      }
    });
  }

  /**
   * Zooms along x by scaleX around the pixel x position (scaleY is ignored).
   */
  public void zoom(float scaleX, float scaleY, float x, float y) {
    Matrix save = mTouchMatrixBuffer;
    save.set(mViewPortHandler.getMatrixTouch());
    // Scales by scaleX with a fixed y factor of 1 around the content-relative x, so scaleY and y
    // have no effect. MPAndroidChart's zoom scales y by scaleY as well.
    save.postScale(scaleX, 1f, x - mViewPortHandler.offsetLeft(), 0f);
    mViewPortHandler.refresh(save, this, true);
  }

  private void disallowParentIntercept(boolean disallow) {
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(disallow);
    }
  }

  /**
   * Handles only dragging, pinching and double taps, unlike MPAndroidChart's touch listener, which
   * also highlights values on tap and keeps scrolling after a fling.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (mData == null) {
      return super.onTouchEvent(event);
    }
    boolean handled = false;
    // Only the x scale flag gates pinching in this stub. The y scale and pinch zoom flags are
    // never read, while MPAndroidChart honours them.
    if (mScaleXEnabled) {
      handled = mScaleGestureDetector.onTouchEvent(event);
    }
    handled = mGestureDetector.onTouchEvent(event) || handled;
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      disallowParentIntercept(false);
    }
    return handled || action == MotionEvent.ACTION_DOWN;
  }

  private final class DragListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      if (!mDragXEnabled || !mViewPortHandler.canZoomOutMoreX()
          && mViewPortHandler.getScaleX() <= 1f) {
        return false;
      }
      if (Math.abs(distanceX) > Math.abs(distanceY)) {
        disallowParentIntercept(true);
      }
      Matrix save = mTouchMatrixBuffer;
      save.set(mViewPortHandler.getMatrixTouch());
      // Translates along x only. distanceY and the y drag flag are ignored here, unlike
      // MPAndroidChart, which also drags along y when allowed.
      save.postTranslate(-distanceX, 0f);
      mViewPortHandler.refresh(save, BarLineChartBase.this, true);
      return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      if (mScaleXEnabled && mViewPortHandler.canZoomInMoreX()) {
        zoom(1.4f, 1f, e.getX(), e.getY());
        return true;
      }
      return false;
    }
  }

  private final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      disallowParentIntercept(true);
      return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      float factor = detector.getCurrentSpanX() > 0 && detector.getPreviousSpanX() > 0
          ? detector.getCurrentSpanX() / detector.getPreviousSpanX()
          : detector.getScaleFactor();
      zoom(factor, 1f, detector.getFocusX(), detector.getFocusY());
      return true;
    }
  }
}
