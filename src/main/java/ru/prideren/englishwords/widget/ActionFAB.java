/*
 * Button-like horizontal bar that inflates a title, subtitle and icon into itself, styles them
 * from XML attributes, and can slide out of view. The constructor reads the attributes once, picks
 * background and text colors from the style value, then calls updateContentVisibility. The title
 * setters call that method again, so visibility and padding follow the current title and icon.
 * setShown and setShownAnimated flip a shown flag and move the view vertically with its property
 * animator.
 */
package ru.prideren.englishwords.widget;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DimenRes;
import app.res.DrawableIds;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.StyleableRes;
import app.res.ViewIds;
import app.ui.SortingUtils;

/**
 * View styled as a Floating Action Button.
 */

public class ActionFAB extends LinearLayout {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView iconView;

    public ActionFAB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // Inflates the layout with this view as parent, so the three child views looked up below
        // exist only after this call.
        View.inflate(context, LayoutIds.view_action_fab, this);

        titleView = findViewById(ViewIds.action_fab_title);
        subtitleView = findViewById(ViewIds.action_fab_subtitle);
        iconView = findViewById(ViewIds.action_fab_icon);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ActionFAB, 0, 0);
        String title = typedArray.getString(StyleableRes.ActionFAB_afab_title);
        String subtitle = typedArray.getString(StyleableRes.ActionFAB_afab_subtitle);
        Drawable icon = typedArray.getDrawable(StyleableRes.ActionFAB_afab_icon);
        // Style defaults to 0 and tinting to true when the attributes are absent; all values are
        // read before recycle, after which the TypedArray must not be used.
        int style = typedArray.getInt(StyleableRes.ActionFAB_afab_style, 0);
        boolean tintIcon = typedArray.getBoolean(StyleableRes.ActionFAB_afab_tint_icon, true);
        typedArray.recycle();

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(DimenRes.text_size_medium));
        titleView.setAllCaps(true);
        titleView.setText(title);
        // Goes through setSubtitle so that a missing subtitle attribute hides the subtitle view.
        setSubtitle(subtitle);

        iconView.setImageDrawable(icon);

        setGravity(Gravity.CENTER);

        //noinspection ConstantConditions
        switch (style) {
            // Style 0 uses the main background with textIcons colors, while styles 1 and 2 differ
            // only in background and use textPrimary; any other value keeps the background and
            // colors from the layout.
            case 0:
                setBackground(ContextCompat.getDrawable(context, DrawableIds.action_fab_background));
                if (tintIcon) {
                    iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.textIcons));
                }
                titleView.setTextColor(ContextCompat.getColor(context, ColorRes.textIcons));
                subtitleView.setTextColor(ContextCompat.getColor(context, ColorRes.textIcons));
                break;

            case 1:
                setBackground(ContextCompat.getDrawable(context, DrawableIds.action_fab_background_secondary));
                if (tintIcon) {
                    iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.textPrimary));
                }
                titleView.setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary));
                subtitleView.setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary));
                break;

            case 2:
                setBackground(ContextCompat.getDrawable(context, DrawableIds.action_fab_background_foreground));
                if (tintIcon) {
                    iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.textPrimary));
                }
                titleView.setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary));
                subtitleView.setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary));
                break;
        }

        // Text-only buttons get a minimum width of 200dp, converted to pixels.
        if (icon == null) {
            setMinimumWidth(SortingUtils.dpToPx(200));
        }

        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, DrawableRes.bottom_button_shadow));

        updateContentVisibility();
    }

    /**
     * Holds the requested state, not the animation's progress; a new view starts shown.
     */
    private boolean shown = true;

    /**
     * An empty title or null icon is hidden, the title gets a half-edge left gap only when both
     * are present, and the outer horizontal padding is offset_from_edge with a title or 20dp for
     * an icon alone.
     */
    private void updateContentVisibility() {
        CharSequence text = titleView.getText();
        Drawable icon = iconView.getDrawable();

        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }

        if (icon == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(text) && icon != null) {
            titleView.setPadding(getResources().getDimensionPixelSize(DimenRes.half_offset_from_edge), 0, 0, 0);
        } else {
            titleView.setPadding(0, 0, 0, 0);
        }

        if (!TextUtils.isEmpty(text)) {
            int padding = getResources().getDimensionPixelOffset(DimenRes.offset_from_edge);
            setPadding(padding, 0, padding, 0);
        } else {
            int padding = SortingUtils.dpToPx(20);
            setPadding(padding, 0, padding, 0);
        }
    }

    public void setShown(boolean shown) {
        setShownAnimated(shown, true);
    }

    /**
     * Shows the button or slides it down out of view, with or without animation.
     */
    public void setShownAnimated(boolean shown, boolean animated) {
        // Repeated calls with the same state return early and do not restart the animation.
        if (this.shown == shown) {
            return;
        }
        this.shown = shown;

        // With animated false the duration stays 0, so the view jumps to its end position at once.
        int duration = 0;
        if (animated) {
            duration = 300;
        }

        if (shown) {
            // Alpha is restored before sliding back because hiding leaves the view at alpha 0.
            setAlpha(1);

            animate()
                    .translationY(0)
                    .setDuration(duration)
                    .withEndAction(() -> {})
                    .setInterpolator(new DecelerateInterpolator(3f));

        } else {
            // Moves the view down by 2.5 times its current height, for example 120 px for a 48 px
            // button, and sets it transparent only when the slide ends.
            animate()
                    .translationY(getHeight() * 2.5f)
                    .setDuration(duration)
                    .withEndAction(() -> setAlpha(0))
                    .setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * Any non-null text keeps the subtitle visible, even an empty one, and the title padding is
     * not recomputed here.
     */
    public void setSubtitle(String text) {
        subtitleView.setVisibility(text != null ? VISIBLE : GONE);
        subtitleView.setText(text);
    }

    /**
     * Takes a string resource id; both overloads refresh visibility and padding afterwards.
     */
    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
        updateContentVisibility();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        updateContentVisibility();
    }
}
