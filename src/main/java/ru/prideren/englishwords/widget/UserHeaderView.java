/*
 * User panel in a collapsing app bar showing an avatar, an email and sign-in controls. As an
 * offset listener it computes an expand ratio from the current offset between its minimum and
 * measured heights, then moves its four children up with the collapse, fades them and shrinks the
 * avatar. setSignInVisible switches between the signed-out controls and the email line.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ViewIds;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;

public class UserHeaderView extends LinearLayout implements CollapsingAppBarLayout.OffsetListener {

    private final View avatarView;
    private final TextView emailView;
    private final View signInView;
    private final View signInHintView;

    public UserHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, LayoutIds.view_user_header, this);
        avatarView = findViewById(ViewIds.user_avatar);
        emailView = findViewById(ViewIds.email_text);
        signInView = findViewById(ViewIds.main_menu_sign_in);
        signInHintView = findViewById(ViewIds.sign_in_hint);
    }

    @Override
    public void onOffsetChanged(int offset, float verticalOffset) {
        int minHeight = getMinimumHeight();
        int fullHeight = getExpandedHeight();
        // Float division, so a zero denominator gives infinity or NaN instead of an exception;
        // e.g. min 200, full 600, offset 400 gives 0.5.
        float expandRatio = (float) (offset - minHeight) / (fullHeight - minHeight);
        int offsetViewHeight = getMeasuredHeight();
        // Before the first measure there is nothing to place, so the children are left as they
        // are.
        if (offsetViewHeight == 0) {
            return;
        }

        // Zero when fully open, negative as it collapses: offset 400 with a height of 600 moves
        // the children up 200 px.
        float verticalTranslationFull = offset - getExpandedHeight();
        emailView.setTranslationY(verticalTranslationFull);
        signInView.setTranslationY(verticalTranslationFull);
        avatarView.setTranslationY(verticalTranslationFull);
        signInHintView.setTranslationY(verticalTranslationFull);

        // Alpha stays 0 below ratio 0.2 and tops out at 0.75 at ratio 1; ratio 0.5 gives 0.25.
        float val = (expandRatio < 0.2f) ? 0 : expandRatio - 0.25f;
        emailView.setAlpha(val);
        signInView.setAlpha(val);
        avatarView.setAlpha(val);
        signInHintView.setAlpha(val);

        // Avatar scale runs from 0.6 at ratio 0 to about 1 at ratio 1; ratio 0.5 gives 0.8.
        val = 0.6f + expandRatio * 0.39999998f;
        avatarView.setScaleX(val);
        avatarView.setScaleY(val);
    }


    @Override
    public int getExpandedHeight() {
        return getMeasuredHeight();
    }

    public void setSignInClickListener(OnClickListener listener) {
        signInView.setOnClickListener(listener);
    }

    /**
     * The sign-in button and hint show together, and the email only when they are hidden.
     */
    public void setSignInVisible(boolean visible) {
        signInHintView.setVisibility(visible ? VISIBLE : GONE);
        signInView.setVisibility(visible ? VISIBLE : GONE);
        emailView.setVisibility(visible ? GONE : VISIBLE);
    }


    public void setUserEmail(String email) {
        emailView.setText(email);
    }
}
