/*
 * Horizontal pair of ActionFAB buttons whose titles come from XML attributes at inflation. Callers
 * then attach a click listener to each button and can enable or disable the primary one.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ru.prideren.polishwords.R;
import app.res.StyleableRes;

public class TwinActionButtonsView extends LinearLayout {

    private final ActionFAB primaryButton;
    private final ActionFAB secondaryButton;

    public TwinActionButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinActionButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_twin_action_buttons, this);
        setOrientation(HORIZONTAL);

        primaryButton = findViewById(R.id.twin_action_buttons_primary);
        secondaryButton = findViewById(R.id.twin_action_buttons_secondary);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.TwinActionButtonsView, 0, 0);
        // getString returns null for an attribute missing from the XML, and that null goes
        // straight to setTitle.
        String primaryTitle = attributes.getString(StyleableRes.TwinActionButtonsView_tabv_primaryTitle);
        String secondaryTitle = attributes.getString(StyleableRes.TwinActionButtonsView_tabv_secondaryTitle);
        // The TypedArray must be recycled after use; both titles were already read into Strings.
        attributes.recycle();

        primaryButton.setTitle(primaryTitle);
        secondaryButton.setTitle(secondaryTitle);
    }

    public void setPrimaryButtonClickListener(OnClickListener onClickListener) {
        // Replaces any listener set earlier on this button.
        primaryButton.setOnClickListener(onClickListener);
    }

    public void setSecondaryButtonClickListener(OnClickListener onClickListener) {
        secondaryButton.setOnClickListener(onClickListener);
    }

    public void setPrimaryButtonEnabled(boolean isEnabled) {
        // A disabled view does not deliver clicks, so this also silences the primary listener.
        primaryButton.setEnabled(isEnabled);
    }
}
