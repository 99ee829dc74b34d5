/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * A bar chart; stacked bars (entries with several values) are drawn segment by segment.
 */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

  protected boolean mHighlightFullBarEnabled = false;
  private boolean mDrawValueAboveBar = true;
  private boolean mDrawBarShadow = false;
  private boolean mFitBars = false;

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init() {
    super.init();
    mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    getXAxis().setSpaceMin(0.5f);
    getXAxis().setSpaceMax(0.5f);
  }

  @Override
  protected void calcMinMax() {
    // mFitBars has no setter in this stub and stays false, so only the else branch runs; the
    // library sets it through setFitBars.
    if (mFitBars) {
      mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f,
          mData.getXMax() + mData.getBarWidth() / 2f);
    } else {
      mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }
    mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
    mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT),
        mData.getYMax(AxisDependency.RIGHT));
  }

  @Override
  public BarData getBarData() {
    return mData;
  }

  /**
   * Whether value labels are drawn above the bars (true) or inside them (false).
   */
  public void setDrawValueAboveBar(boolean enabled) {
    mDrawValueAboveBar = enabled;
  }

  @Override
  public boolean isDrawValueAboveBarEnabled() {
    return mDrawValueAboveBar;
  }

  @Override
  public boolean isDrawBarShadowEnabled() {
    return mDrawBarShadow;
  }

  @Override
  public boolean isHighlightFullBarEnabled() {
    return mHighlightFullBarEnabled;
  }
}
