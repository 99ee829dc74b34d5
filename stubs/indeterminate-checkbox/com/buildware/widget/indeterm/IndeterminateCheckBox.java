/*
 * A small stand-in for the indeterminate checkbox library (com.buildware.widget.indeterm), written for
 * this project. It holds only what the app calls: a tri-state checkbox (checked, unchecked,
 * indeterminate) built on AppCompatCheckBox.
 */
package com.buildware.widget.indeterm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

/**
 * A checkbox with a third, indeterminate state, drawn as the unchecked box with a dash in it.
 * Tapping an indeterminate box checks it.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox {

  /**
   * Told when the state changes: true checked, false unchecked, null indeterminate.
   */
  public interface OnStateChangedListener {

    void onStateChanged(IndeterminateCheckBox checkBox, @Nullable Boolean newState);
  }

  /**
   * This stub does not save mIndeterminate with the instance state, so a recreated box loses it,
   * unlike the library, which keeps it.
   */
  private boolean mIndeterminate;
  private transient boolean mBroadcasting;
  private transient OnStateChangedListener mStateChangeListener;
  private Paint mDashPaint;

  public IndeterminateCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void toggle() {
    if (mIndeterminate) {
      setChecked(true);
    } else {
      super.toggle();
    }
  }

  /**
   * Checks or unchecks the box; this always leaves the indeterminate state.
   */
  @Override
  public void setChecked(boolean checked) {
    final boolean checkedChanged = isChecked() != checked;
    super.setChecked(checked);
    final boolean wasIndeterminate = mIndeterminate;
    setIndeterminateImpl(false, false);
    if (wasIndeterminate || checkedChanged) {
      notifyStateListener();
    }
  }

  /**
   * Puts the box in (true) or out of (false) the indeterminate state.
   */
  public void setIndeterminate(boolean indeterminate) {
    setIndeterminateImpl(indeterminate, true);
  }

  private void setIndeterminateImpl(boolean indeterminate, boolean notify) {
    if (mIndeterminate != indeterminate) {
      mIndeterminate = indeterminate;
      refreshDrawableState();
      invalidate();
      if (notify) {
        notifyStateListener();
      }
    }
  }

  @Nullable
  public Boolean getState() {
    return mIndeterminate ? null : isChecked();
  }

  /**
   * The listener told of every state change, or null.
   */
  public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
    mStateChangeListener = listener;
  }

  private void notifyStateListener() {
    // Guards against a listener that changes the state again.
    if (mBroadcasting) {
      return;
    }
    mBroadcasting = true;
    if (mStateChangeListener != null) {
      mStateChangeListener.onStateChanged(this, getState());
    }
    mBroadcasting = false;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!mIndeterminate) {
      return;
    }
    Drawable button = CompoundButtonCompat.getButtonDrawable(this);
    if (button == null) {
      return;
    }
    Rect bounds = button.getBounds();
    if (bounds.isEmpty()) {
      return;
    }
    if (mDashPaint == null) {
      mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mDashPaint.setStyle(Paint.Style.FILL);
    }
    ColorStateList tint = CompoundButtonCompat.getButtonTintList(this);
    int color = tint != null
        ? tint.getColorForState(new int[] {android.R.attr.state_checked,
        android.R.attr.state_enabled}, tint.getDefaultColor())
        : getCurrentTextColor();
    mDashPaint.setColor(color);
    if (!isEnabled()) {
      mDashPaint.setAlpha(97);
    }
    float density = getResources().getDisplayMetrics().density;
    float halfWidth = bounds.width() * 0.22f;
    float halfHeight = Math.max(1f, density);
    float cx = bounds.exactCenterX();
    float cy = bounds.exactCenterY();
    canvas.drawRect(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight, mDashPaint);
  }
}
