/*
 * Header that animates between expanded and collapsed looks as a collapsing app bar reports its
 * height. onCollapseProgress turns the current height into a fraction of the range from the
 * minimum height to the measured height. It then moves and scales the title and its collapsed copy
 * toward the back button row, slides the subtitle, and cross-fades the texts and the gradient.
 * setTitle writes the same text to both title views, so the cross-fade shows one label.
 */
package ru.prideren.englishwords.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.SortingUtils;

import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CommonButton;
import ru.prideren.polishwords.R;

public class OnboardingHeaderView extends ConstraintLayout implements CollapsingAppBarLayout.CollapseListener {

    //text view, which moves to the top left corner when collapsing
    private final TextView title;
    //text view under the title, moves up and fades out when collapsing
    private final TextView subtitle;
    //text view that replaces the title when collapsed
    private final TextView titleCollapsed;
    private final View backButton;
    private final int backButtonGap = SortingUtils.dpToPx(0f);
    private final int titleStartOffset = SortingUtils.dpToPx(16f);
    private final float subtitleTravelY = -SortingUtils.dpToPx(130f);
    //gradient that fades out when collapsing
    private final View rightGradient;
    //button on the right
    private final CommonButton rightButton;

    public OnboardingHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OnboardingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_onboarding_header, this);
        setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.offset_from_edge));
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        titleCollapsed = findViewById(R.id.title_collapsed);
        backButton = findViewById(R.id.back_button);
        rightGradient = findViewById(R.id.right_gradient);
        rightButton = findViewById(R.id.right_button);
        // Scaling around the top-left corner keeps the titles anchored there, so the translations
        // in onCollapseProgress alone decide where they end up.
        title.setPivotX(0);
        title.setPivotY(0);
        titleCollapsed.setPivotY(0);
        titleCollapsed.setPivotX(0);
    }

    @Override
    public void onCollapseProgress(int currentHeight) {

        // Horizontal shift used at minimum height: the back button's right edge plus the gap when
        // the button is shown, otherwise the distance from the title's left edge to a 16 dp inset.
        float deltaX = backButton.getVisibility() == VISIBLE ? backButton.getRight() + backButtonGap : titleStartOffset - title.getLeft();
        // Vertical shift that centres the title, scaled to its minimum size of 0.7083333, within
        // the back button's height, measured from the title's current top.
        float deltaY = (backButton.getHeight() - titleCollapsed.getMeasuredHeight() * 0.7083333f) / 2f - title.getTop();

        // 1 at the full measured height and 0 at the minimum height. For example, with min 100,
        // full 300 and current 200 the fraction is 0.5, so the shifts are applied at half
        // strength.
        float collapsedFraction = (float)(currentHeight - getMinimumHeight()) / (getExpandedHeight() - getMinimumHeight());
        title.setTranslationX(deltaX * (1f - collapsedFraction));
        title.setTranslationY(deltaY * (1f - collapsedFraction));
        // Scale runs from 0.7083333 at minimum height to 1 at full height; at 0.5 it is about
        // 0.854.
        float newFontScale = 0.2916667f * collapsedFraction + 0.7083333f;
        title.setScaleX(newFontScale);
        title.setScaleY(newFontScale);
        titleCollapsed.setTranslationX(deltaX * (1f - collapsedFraction));
        titleCollapsed.setTranslationY(deltaY * (1f - collapsedFraction));
        titleCollapsed.setScaleX(newFontScale);
        titleCollapsed.setScaleY(newFontScale);
        subtitle.setTranslationX(deltaX * (1f - collapsedFraction));
        subtitle.setTranslationY(subtitleTravelY * (1f - collapsedFraction));
        float fontAlpha;
        // The collapsed title is opaque up to 0.1 and fades linearly to transparent at 0.7; at 0.4
        // its alpha is (0.6 - 0.3) / 0.6 = 0.5.
        if (collapsedFraction >= 0.7f){
            fontAlpha = 0f;
        } else if (collapsedFraction <= 0.1f) {
            fontAlpha = 1f;
        } else {
            fontAlpha = 0.59999996f - (collapsedFraction - 0.1f);
            fontAlpha /= 0.59999996f;
        }
        titleCollapsed.setAlpha(fontAlpha);

        // The title fades in over 0 to 0.7, so it is transparent at minimum height and reaches 0.5
        // at 0.35.
        if (collapsedFraction >= 0.7f){
            fontAlpha = 1f;
        } else if (collapsedFraction <= 0f) {
            fontAlpha = 0f;
        } else {
            fontAlpha = collapsedFraction - 0f;
            fontAlpha /= 0.7f;
        }
        title.setAlpha(fontAlpha);
        // The subtitle stays transparent until 0.7 and fades in to full at 1; at 0.85 its alpha is
        // 0.5.
        if (collapsedFraction >= 1f){
            fontAlpha = 1f;
        } else if (collapsedFraction <= 0.7f){
            fontAlpha = 0f;
        } else {
            fontAlpha = collapsedFraction - 0.7f;
            fontAlpha /= 0.3f;
        }
        subtitle.setAlpha(fontAlpha);
        // The gradient is opaque at minimum height and transparent at full height.
        rightGradient.setAlpha(1 - collapsedFraction);
    }

    /**
     * Hide the gradient and the collapsed title
     */
    public void hideCollapsingViews() {
        rightGradient.setVisibility(INVISIBLE);
        titleCollapsed.setVisibility(INVISIBLE);
    }

    public void setRightButtonText(int resId, OnClickListener onClickListener) {
        setRightButton(getResources().getString(resId), onClickListener);
    }

    public void setRightButton(String text, OnClickListener onClickListener) {
        rightButton.setVisibility(VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(onClickListener);
    }

    @Override
    public int getExpandedHeight() {
        // The expanded height is the last measured height, so the fraction in onCollapseProgress
        // depends on a completed measure pass.
        return getMeasuredHeight();
    }

    public void setBackButtonClickListener(OnClickListener listener){
        backButton.setOnClickListener(listener);
    }

    public void setBackButtonVisible(boolean visible){
        // INVISIBLE keeps the button's space in the layout, and onCollapseProgress checks this
        // visibility to pick the horizontal target.
        backButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setSubtitle(int resId){
        subtitle.setText(resId);
        subtitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(int resId){
        title.setText(resId);
        titleCollapsed.setText(resId);
    }
}
