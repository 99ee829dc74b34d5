/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of all renderers.
 */
public abstract class Renderer {

  protected ViewPortHandler mViewPortHandler;

  public Renderer(ViewPortHandler viewPortHandler) {
    this.mViewPortHandler = viewPortHandler;
  }
}
