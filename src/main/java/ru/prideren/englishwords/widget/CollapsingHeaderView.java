/*
 * Draws a collapsing onboarding header whose look is driven by the current header height that
 * CollapsingAppBarLayout reports through onOffsetChanged. That height is mapped to a 0–1 factor (0
 * collapsed, 1 expanded). The factor then drives translation, scale and alpha of the large title,
 * a separate collapsed title, the subtitle and the header icon. The icon's scale is the product of
 * this factor-driven base scale and a separately animated show/hide scale, kept in two fields so
 * that neither path overwrites the other. Optional right-hand buttons are created hidden and later
 * revealed by tag.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.SortingUtils;
import app.ui.ViewAnimations;

import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;

public class CollapsingHeaderView extends ConstraintLayout implements CollapsingAppBarLayout.OffsetListener {
    private final int backButtonGap = SortingUtils.dpToPx(0);
    private final int titleLeftPadding = SortingUtils.dpToPx(16);

    /**
     * The expanded title shrinks to 17/24 of its size when fully collapsed.
     */
    private final float minTitleScale = 17f / 24f;

    /**
     * Show/hide scale set by the icon animation, 1 when shown and 0.7 when hidden. It is
     * multiplied by iconBaseScale.
     */
    private float iconScale = 1f;
    /**
     * Scale from the collapse factor, ranging from 0.5 collapsed to 1 expanded. Both this and
     * iconScale are stored so that whichever path updates the icon can rebuild the product.
     */
    private float iconBaseScale = 1f;
    private final float subtitleOffsetY = -SortingUtils.dpToPx(130);

    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView collapsedTitleView;
    private final View backButton;
    private final CommonButton rightButton;
    private final ImageView headerIcon;
    private final LinearLayout rightButtonsContainer;

    /**
     * Held so a new setIconVisible call can cancel the previous animation instead of letting two
     * animators fight over iconScale.
     */
    private Animator runningAnimator;

    public CollapsingHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, LayoutIds.view_onboarding_header, this);
        setPadding(0, 0, 0, SortingUtils.dpToPx(8));

        titleView = findViewById(ViewIds.title);
        subtitleView = findViewById(ViewIds.subtitle);
        collapsedTitleView = findViewById(ViewIds.title_collapsed);
        backButton = findViewById(ViewIds.back_button);
        rightButton = findViewById(ViewIds.right_button);
        headerIcon = findViewById(ViewIds.header_icon);
        rightButtonsContainer = findViewById(ViewIds.right_buttons_container);
        // Top-left pivots keep the left and top edges of both titles fixed while they scale, so
        // the translations below line them up by their corners.
        titleView.setPivotX(0);
        titleView.setPivotY(0);
        collapsedTitleView.setPivotY(0);
        collapsedTitleView.setPivotX(0);
    }

    /**
     * Entry point for CollapsingHeaderAnimationListener; forwards to applyIconScale.
     */
    public static void onIconAnimationUpdate(CollapsingHeaderView view, ValueAnimator animation) {
        view.applyIconScale(animation);
    }

    /**
     * Called on every animation frame. It reapplies the product with the current base scale, so
     * the animation does not reset the collapse-driven size.
     */
    private void applyIconScale(ValueAnimator animation) {
        iconScale = (float) animation.getAnimatedValue();
        float realScale = iconBaseScale * iconScale;
        headerIcon.setScaleX(realScale);
        headerIcon.setScaleY(realScale);
        headerIcon.invalidate();
    }

    @Override
    public void onOffsetChanged(int offset, float fraction) {
        // Align with collapsed title
        float collapsedTitleTranslationY = (getMinimumHeight() - collapsedTitleView.getHeight()) / 2f;

        float collapsedTitleTranslationX;
        if (backButton.getVisibility() == VISIBLE) {
            // Align with back button
            collapsedTitleTranslationX = backButton.getRight() + backButtonGap;
        } else {
            // Just shift the title to the left a bit
            collapsedTitleTranslationX = titleLeftPadding - titleView.getLeft();
        }

        // Made relative to the title's laid-out top so that translating by it moves the title onto
        // that centred line.
        float actualTitleTranslationY = collapsedTitleTranslationY - titleView.getTop();

        // For example, with a minimum height of 56, an expanded height of 200 and an offset of
        // 128: (128 − 56) / 144 = 0.5. The interpolated values below then sit halfway between
        // their collapsed and expanded ends.
        float relativeFactor = (offset - getMinimumHeight()) / (float) (getExpandedHeight() - getMinimumHeight());//0 when collapsed, 1 when fully expanded

        titleView.setTranslationX(collapsedTitleTranslationX * (1 - relativeFactor));
        titleView.setTranslationY(actualTitleTranslationY * (1 - relativeFactor));
        float titleScale = minTitleScale + (1 - minTitleScale) * relativeFactor;
        titleView.setScaleX(titleScale);
        titleView.setScaleY(titleScale);

        collapsedTitleView.setTranslationX(-collapsedTitleTranslationX * relativeFactor);
        collapsedTitleView.setTranslationY(actualTitleTranslationY * (1 - relativeFactor));
        // 1.41176470588 equals 24/17, the inverse of minTitleScale. The collapsed title therefore
        // runs from scale 1 when collapsed to 24/17 when expanded, while the large title runs from
        // 17/24 to 1, so the two stay the same visual size as they cross-fade.
        float collapsedTitleScale = 1.41176470588f - 0.41176470588f * (1 - relativeFactor);
        collapsedTitleView.setScaleX(collapsedTitleScale);
        collapsedTitleView.setScaleY(collapsedTitleScale);


        subtitleView.setTranslationX(collapsedTitleTranslationX * (1 - relativeFactor));
        subtitleView.setTranslationY(subtitleOffsetY * (1 - relativeFactor));

        // The collapsed title is fully opaque up to 0.1, invisible from 0.7, and linear between.
        // At 0.4: (0.6 − 0.3) / 0.6 = 0.5.
        float collapsedAlpha;
        if (relativeFactor >= 0.7f) {
            collapsedAlpha = 0f;
        } else if (relativeFactor <= 0.1f) {
            collapsedAlpha = 1f;
        } else {
            collapsedAlpha = (0.7f - 0.1f) - (relativeFactor - 0.1f);
            collapsedAlpha /= (0.7f - 0.1f);
        }

        collapsedTitleView.setAlpha(collapsedAlpha);

        // The large title fades in over 0 to 0.7. At 0.35 the alpha is 0.35 / 0.7 = 0.5, and it is
        // fully opaque from 0.7 on.
        float titleAlpha;
        if (relativeFactor >= 0.7f) {
            titleAlpha = 1f;
        } else if (relativeFactor <= 0f) {
            titleAlpha = 0f;
        } else {
            titleAlpha = relativeFactor - 0f;
            titleAlpha /= 0.7f;
        }

        titleView.setAlpha(titleAlpha);

        // The subtitle appears only in the last 30% of expansion. At 0.85: (0.85 − 0.7) / 0.3 =
        // 0.5.
        float subtitleAlpha;
        if (relativeFactor >= 1f) {
            subtitleAlpha = 1f;
        } else if (relativeFactor <= 0.7f) {
            subtitleAlpha = 0f;
        } else {
            subtitleAlpha = relativeFactor - 0.7f;
            subtitleAlpha /= 0.3f;
        }
        subtitleView.setAlpha(subtitleAlpha);

        // The base scale goes from 0.5 when collapsed to 1 when expanded. It is stored so that
        // later icon-animation frames multiply against it.
        float headerIconCurrentBaseScale = 0.5f + relativeFactor * 0.5f;
        iconBaseScale = headerIconCurrentBaseScale;
        float finalHeaderIconScale = iconBaseScale * iconScale;
        headerIcon.setScaleX(finalHeaderIconScale);
        headerIcon.setScaleY(finalHeaderIconScale);
        headerIcon.setTranslationY(actualTitleTranslationY * (1 - relativeFactor));
        headerIcon.setAlpha(relativeFactor);
    }

    /**
     * Buttons start GONE and are told apart only by their tag. They are shown with
     * setRightButtonVisibleByTag, so the same tag passed there must be used here.
     */
    public void addRightButton(String tag, int icon, OnClickListener clickListener) {
        ImageButton buttonView = new ImageButton(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(SortingUtils.dpToPx(36), SortingUtils.dpToPx(36));
        linearLayoutParams.setMarginEnd(SortingUtils.dpToPx(16));
        buttonView.setLayoutParams(linearLayoutParams);
        rightButtonsContainer.addView(buttonView);
        buttonView.setImageResource(icon);
        buttonView.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.accent)));
        buttonView.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.small_card_button_background, getContext().getTheme()));
        buttonView.setTag(tag);
        buttonView.setVisibility(GONE);
        buttonView.setOnClickListener(clickListener);
    }

    /**
     * Only the first child whose tag matches is faded; if none matches, nothing happens. The tag
     * must be non-null because equals is called on it.
     */
    public void setRightButtonVisibleByTag(String tag, boolean show) {
        for (int i = 0; i < rightButtonsContainer.getChildCount(); i++) {
            View buttonView = rightButtonsContainer.getChildAt(i);
            if (((tag.equals(buttonView.getTag())))) {
                ViewAnimations.fadeVisibility(buttonView, show, 300);
                return;
            }
        }
    }

    public void setRightButtonRes(int text, OnClickListener clickListener) {
        setRightButtonText(getResources().getString(text), clickListener);
    }

    public void setRightButtonText(String text, OnClickListener clickListener) {
        rightButton.setVisibility(VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(clickListener);
    }

    @Override
    public int getExpandedHeight() {
        // Measured height, so this is 0 until the view has been measured, which makes the factor
        // in onOffsetChanged meaningless before then.
        return getMeasuredHeight();
    }

    public void setBackButtonClickListener(OnClickListener clickListener) {
        backButton.setOnClickListener(clickListener);
    }

    public void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Setting an icon also makes it visible, even if it was hidden in the layout.
     */
    public void setIcon(int icon) {
        headerIcon.setImageResource(icon);
        headerIcon.setVisibility(VISIBLE);
    }

    public void setIconVisible(boolean show) {
        if (runningAnimator != null)
            runningAnimator.cancel();
        // The pivot at the bottom-right corner makes the icon shrink toward that corner. It is
        // read from the current size, so it must be set after the icon has been laid out.
        headerIcon.setPivotX(headerIcon.getWidth());
        headerIcon.setPivotY(headerIcon.getHeight());
        // Starting from the current iconScale lets a reversed call continue smoothly from
        // mid-animation. Hiding only shrinks the icon to 0.7; it never changes visibility.
        ValueAnimator animator = ValueAnimator.ofFloat(iconScale, show ? 1f : 0.7f);
        animator.addUpdateListener(animation -> applyIconScale(animation));

        animator.setDuration(300);
        runningAnimator = animator;
        animator.start();
    }

    /**
     * Setting the subtitle text also makes it visible.
     */
    public void setSubtitle(int text) {
        subtitleView.setText(text);
        subtitleView.setVisibility(VISIBLE);
    }

    public void setTitle(int title) {
        titleView.setText(title);
        collapsedTitleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        collapsedTitleView.setText(title);
    }


}
