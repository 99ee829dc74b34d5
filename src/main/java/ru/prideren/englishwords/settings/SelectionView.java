/*
 * Settings row with a title above a value. Both texts are greyed out with secondary and
 * disabled-accent colours when the row is disabled.
 */
package ru.prideren.englishwords.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ru.prideren.polishwords.R;

public class SelectionView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public SelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Vertical orientation is set before inflating, so the inflated title and value stack on
        // top of each other.
        inflate(context, R.layout.view_selection, this);

        titleView = findViewById(R.id.selection_title);
        valueView = findViewById(R.id.selection_value);
    }

    public String getValue() {
        // Returns the text currently on screen, so it is an empty string until setValue has been
        // called.
        return valueView.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The colours are reapplied on every call, so a row that is enabled again gets its primary
        // and accent colours back.
        titleView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.textPrimary : R.color.textSecondary));
        valueView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.accent : R.color.accentDisabled));
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }
}
