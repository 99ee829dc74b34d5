/*
 * Counter badge that fades to full alpha and scales to 1 when given a nonzero number, and shrinks
 * and fades out when given zero; it starts hidden at alpha 0 and half scale.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public class BadgeView extends FrameLayout {

    private final TextView badgeText;

    private boolean visible = false;

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, LayoutIds.view_badge, this);

        setAlpha(0);

        setScaleX(0.5f);
        setScaleY(0.5f);

        badgeText = findViewById(ViewIds.badge_text);
    }

    private void setVisibleAnimated(boolean visible) {
        // Repeated calls for the same state return early, so no animation restarts.
        if (this.visible == visible) {
            return;
        }

        this.visible = visible;

        float scale = visible ? 1 : 0.5f;

        animate()
                .alpha(visible ? 1 : 0)
                .setDuration(180)
                .scaleX(scale)
                .scaleY(scale);
    }

    /**
     * Zero leaves the old text in place while the badge fades out, and negative numbers are shown
     * like positive ones.
     */
    public void setNumber(long number) {
        if (number != 0) {
            badgeText.setText(String.valueOf(number));
        }
        setVisibleAnimated(number != 0);
    }
}
