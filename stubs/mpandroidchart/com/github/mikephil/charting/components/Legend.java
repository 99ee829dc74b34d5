/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.components;

/**
 * The legend of a chart. This stand-in does not draw a legend; only its settings are kept.
 */
public class Legend extends ComponentBase {

  public Legend() {
    mTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f);
    mXOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5f);
    mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(3f);
  }
}
