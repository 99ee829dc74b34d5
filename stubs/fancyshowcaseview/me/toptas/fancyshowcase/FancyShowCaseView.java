/*
 * A small stand-in for FancyShowCaseView (me.toptas.fancyshowcase), written for this project. It
 * holds only what the app calls: a dimmed overlay with a circle around the target view and a title,
 * added to the activity decor view and dismissed by a tap, plus a queue that shows several in turn.
 */
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

/**
 * A full-screen overlay over the activity that dims everything except a circle around the focused
 * view and shows a title. A tap dismisses it (unless closeOnTouch is off).
 */
public class FancyShowCaseView extends FrameLayout {

  private static final String CONTAINER_TAG = "ShowCaseViewTag";
  private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#DD335075");

  private final Activity mActivity;
  private final View mFocusView;
  private final String mTitle;
  @StyleRes
  private final int mTitleStyle;
  private final int mTitleGravity;
  private final double mFocusCircleRadiusFactor;
  private final int mBackgroundColor;
  private final boolean mCloseOnTouch;
  private final String mId;
  private DismissListener mDismissListener;

  private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path mPath = new Path();
  private final int[] mFocusLocation = new int[2];
  private final int[] mOwnLocation = new int[2];
  private boolean mShown;

  private FancyShowCaseView(Activity activity, View focusView, String id, String title,
      @StyleRes int titleStyle, int titleGravity, double focusCircleRadiusFactor,
      int backgroundColor, boolean closeOnTouch, DismissListener dismissListener) {
    super(activity);
    mActivity = activity;
    mFocusView = focusView;
    mId = id;
    mTitle = title;
    mTitleStyle = titleStyle;
    mTitleGravity = titleGravity;
    mFocusCircleRadiusFactor = focusCircleRadiusFactor;
    mBackgroundColor = backgroundColor;
    mCloseOnTouch = closeOnTouch;
    mDismissListener = dismissListener;
    setWillNotDraw(false);
    setTag(CONTAINER_TAG);
    mBackgroundPaint.setColor(mBackgroundColor);
    mBackgroundPaint.setStyle(Paint.Style.FILL);
  }

  @Nullable
  private ViewGroup getRoot() {
    View decor = mActivity.getWindow() == null ? null : mActivity.getWindow().getDecorView();
    return decor instanceof ViewGroup ? (ViewGroup) decor : null;
  }

  /**
   * Adds the overlay to the activity's decor view.
   */
  @SuppressLint("ClickableViewAccessibility")
  public void show() {
    ViewGroup root = getRoot();
    if (mShown || root == null || mActivity.isFinishing()) {
      if (!mShown && mDismissListener != null) {
        mDismissListener.onSkipped(mId);
      }
      return;
    }
    mShown = true;
    float density = getResources().getDisplayMetrics().density;
    int padding = (int) (24 * density);

    if (mTitle != null) {
      TextView titleView = new TextView(mActivity);
      if (mTitleStyle != 0) {
        TextViewCompat.setTextAppearance(titleView, mTitleStyle);
      } else {
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20f);
      }
      titleView.setGravity(mTitleGravity | Gravity.CENTER_HORIZONTAL);
      titleView.setPadding(padding, padding, padding, padding);
      titleView.setText(mTitle);
      addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    setClickable(true);
    setOnClickListener(v -> {
      if (mCloseOnTouch) {
        hide();
      }
    });
    // The overlay appears at once in this stub, while the library animates it in by default.
    root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * Removes the overlay and tells the dismiss listener.
   */
  public void hide() {
    if (!mShown) {
      return;
    }
    // The overlay goes at once here, where the library first plays an exit animation.
    removeView();
    if (mDismissListener != null) {
      mDismissListener.onDismiss(mId);
    }
  }

  /**
   * Removes the overlay without telling anyone.
   */
  public void removeView() {
    mShown = false;
    ViewGroup parent = (ViewGroup) getParent();
    if (parent != null) {
      parent.removeView(this);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    mPath.reset();
    mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
    if (mFocusView != null && mFocusView.getWidth() > 0 && mFocusView.getHeight() > 0
        && mFocusView.isShown()) {
      mFocusView.getLocationInWindow(mFocusLocation);
      getLocationInWindow(mOwnLocation);
      float cx = mFocusLocation[0] - mOwnLocation[0] + mFocusView.getWidth() / 2f;
      float cy = mFocusLocation[1] - mOwnLocation[1] + mFocusView.getHeight() / 2f;
      float radius = (float) (Math.hypot(mFocusView.getWidth(), mFocusView.getHeight()) / 2
          * mFocusCircleRadiusFactor);
      mPath.addCircle(cx, cy, radius, Path.Direction.CW);
      mPath.setFillType(Path.FillType.EVEN_ODD);
    }
    canvas.drawPath(mPath, mBackgroundPaint);
    super.onDraw(canvas);
  }

  public DismissListener getDismissListener() {
    return mDismissListener;
  }

  public void setDismissListener(DismissListener dismissListener) {
    mDismissListener = dismissListener;
  }

  /**
   * Builds a {@link FancyShowCaseView}.
   */
  public static class Builder {

    private final Activity mActivity;
    private View mView;
    private String mTitle;
    @StyleRes
    private int mTitleStyle;
    private int mTitleGravity = Gravity.CENTER;
    private double mFocusCircleRadiusFactor = 1;
    private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
    private boolean mCloseOnTouch = true;
    public Builder(@NonNull Activity activity) {
      mActivity = activity;
    }

    /**
     * The title shown on the overlay.
     */
    public Builder title(String title) {
      mTitle = title;
      return this;
    }

    /**
     * The text appearance of the title and its gravity (for instance Gravity.TOP).
     */
    public Builder titleStyle(@StyleRes int style, int titleGravity) {
      mTitleGravity = titleGravity;
      mTitleStyle = style;
      return this;
    }

    /**
     * The view to show a circle around.
     */
    public Builder focusOn(View view) {
      mView = view;
      return this;
    }

    /**
     * The overlay color.
     */
    public Builder backgroundColor(int backgroundColor) {
      mBackgroundColor = backgroundColor;
      return this;
    }

    /**
     * The circle radius relative to half the diagonal of the focused view.
     */
    public Builder focusCircleRadiusFactor(double focusCircleRadiusFactor) {
      mFocusCircleRadiusFactor = focusCircleRadiusFactor;
      return this;
    }

    /**
     * Whether a tap anywhere dismisses the overlay.
     */
    public Builder closeOnTouch(boolean closeOnTouch) {
      mCloseOnTouch = closeOnTouch;
      return this;
    }

    public FancyShowCaseView build() {
      // This stub always passes a null id, so listeners receive null, while the library passes the
      // id given to showOnce.
      return new FancyShowCaseView(mActivity, mView, null, mTitle, mTitleStyle, mTitleGravity,
          mFocusCircleRadiusFactor, mBackgroundColor, mCloseOnTouch, null);
    }
  }
}
