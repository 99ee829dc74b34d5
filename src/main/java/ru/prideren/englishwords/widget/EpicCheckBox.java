/*
 * Horizontal row pairing a checkbox with a title. Tapping the title toggles the box. Every change
 * of checked state, whether from a tap or from setChecked, reaches the single CheckListener when
 * one is set.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.prideren.polishwords.R;

public class EpicCheckBox extends LinearLayout {

    public static interface CheckListener {

        void onCheckChanged(boolean isChecked);

    }

    private final CheckBox checkBox;
    private final TextView titleView;

    private CheckListener checkListener;

    public EpicCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpicCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_epic_checkbox, this);
        setOrientation(HORIZONTAL);

        checkBox = findViewById(R.id.epic_checkbox_checkbox);
        titleView = findViewById(R.id.epic_checkbox_title);

        // Because the listener is attached to the checkbox itself, calling setChecked with a new
        // value also notifies.
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        titleView.setOnClickListener(this::onTitleClicked);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkListener != null) {
            checkListener.onCheckChanged(isChecked);
        }
    }

    private void onTitleClicked(View v) {
        // toggle() goes through onCheckedChanged, so a tap on the title notifies just like a tap
        // on the box.
        checkBox.toggle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setChecked(boolean isChecked) {
        // Passing the state the box already has triggers no callback.
        checkBox.setChecked(isChecked);
    }

    public void setCheckListener(CheckListener checkListener) {
        // Replaces any earlier listener; null stops notifications.
        this.checkListener = checkListener;
    }
}
