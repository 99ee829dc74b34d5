/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Measuring and drawing helpers.
 */
public abstract class Utils {

  private static DisplayMetrics mMetrics;
  private static final Rect mCalcTextSizeRect = new Rect();

  /**
   * Takes the display metrics of the context for the dp conversions.
   */
  public static void init(Context context) {
    if (context != null) {
      mMetrics = context.getResources().getDisplayMetrics();
    }
  }

  private static DisplayMetrics metrics() {
    // Without init, the system display metrics are used here; the library returns dp unchanged.
    if (mMetrics == null) {
      mMetrics = Resources.getSystem().getDisplayMetrics();
    }
    return mMetrics;
  }

  public static float convertDpToPixel(float dp) {
    return dp * metrics().density;
  }

  public static int calcTextWidth(Paint paint, String demoText) {
    return (int) paint.measureText(demoText);
  }

  public static int calcTextHeight(Paint paint, String demoText) {
    Rect r = mCalcTextSizeRect;
    r.set(0, 0, 0, 0);
    paint.getTextBounds(demoText, 0, demoText.length(), r);
    return r.height();
  }

  /**
   * Rounds the number to the next number with one significant digit (for axis intervals).
   */
  public static float roundToNextSignificant(double number) {
    if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
      return 0;
    }
    final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
    final int pw = 1 - (int) d;
    final float magnitude = (float) Math.pow(10, pw);
    final long shifted = Math.round(number * magnitude);
    return shifted / magnitude;
  }

  /**
   * Draws an axis label with its anchor (0..1 of its width and height) at x, y, rotated by
   * angleDegrees.
   */
  public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
      MPPointF anchor, float angleDegrees) {
    Paint.Align originalAlign = paint.getTextAlign();
    paint.setTextAlign(Paint.Align.LEFT);
    Paint.FontMetrics fm = paint.getFontMetrics();
    float lineHeight = fm.descent - fm.ascent;
    float width = paint.measureText(text);
    float drawOffsetX = -width * anchor.x;
    float drawOffsetY = -fm.ascent - lineHeight * anchor.y;
    if (angleDegrees != 0f) {
      c.save();
      c.translate(x, y);
      c.rotate(angleDegrees);
      c.drawText(text, drawOffsetX, drawOffsetY, paint);
      c.restore();
    } else {
      c.drawText(text, x + drawOffsetX, y + drawOffsetY, paint);
    }
    paint.setTextAlign(originalAlign);
  }
}
