/*
 * Titled picker that maps a list of Option values onto a Material Slider running 0 to 1000.
 * setValues stores the options and places the thumb at the chosen index; slider changes go through
 * updateValueFromSlider, which snaps the raw position to the nearest option, shows its label and
 * tells the OptionListener only when the index changes. In collapsable mode the slider starts
 * hidden and a click on the whole view toggles it through SliderClickListener.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.slider.Slider;

import java.util.Collections;
import java.util.List;

import app.res.DimenRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class SliderView extends LinearLayout {

    private final Slider slider;
    private final TextView titleView;
    private final TextView valueView;

    /**
     * Empty until setValues, which must come before getCurrentValue or setCurrentValueIndex since
     * both index into this list.
     */
    private List<Option> values = Collections.emptyList();
    /**
     * -1 means no option picked yet, so the first slider callback always counts as a change.
     */
    private int currentIndex = -1;

    private boolean collapsed = false;

    @Nullable
    private OptionListener listener;

    public SliderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, LayoutIds.view_slider, this);
        titleView = findViewById(ViewIds.slider_title);
        valueView = findViewById(ViewIds.slider_value);
        slider = findViewById(ViewIds.slider_seek_bar);

        setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.ripple_foreground, context.getTheme()));

        slider.setValueFrom(0);
        slider.setValueTo(1000);
        slider.addOnChangeListener(new SliderValueChangeListener(this));

        setCollapsableSlider(true);
    }

    // entry points used by the listener classes of this view
    public static void callToggleCollapsed(SliderView view, View clicked) {
        view.toggleCollapsed(clicked);
    }

    public static void callUpdateValueFromSlider(SliderView view, Slider slider, float value, boolean fromUser) {
        view.updateValueFromSlider(slider, value, fromUser);
    }

    private void updateValueFromSlider(Slider slider, float value, boolean fromUser) {
        // Slider callbacks before setValues are ignored.
        if (values.isEmpty())
            return;
        int slidePosition = (int) value;
        // Distance between option stops; e.g. 5 options on 0..1000 gives 250. With one option the
        // divisor is zero and period is infinite, so idx comes out 0.
        float period = 1f / (values.size() - 1) * this.slider.getValueTo();
        float leftover = slidePosition % period;
        // Rounds to the nearest stop: with period 250, 380 leaves 130, which is not below 125, so
        // it goes up to 500 (idx 2); 370 leaves 120 and drops to 250 (idx 1).
        float alignedPosition = (leftover < period / 2) ? slidePosition - leftover :
                (slidePosition + (period - leftover));
        // Math.round absorbs float error when the period is fractional, e.g. 333.33 for four
        // options.
        int idx = Math.round(alignedPosition / period);
        if (idx != currentIndex) {
            currentIndex = idx;
            Option option = values.get(idx);
            valueView.setText(option.label);
            if (listener != null) {
                listener.onOptionSelected(option);
            }
        }
    }

    private void toggleCollapsed(View view) {
        // When the flag turns true the slider is shown and the bottom padding removed; when false
        // the slider is hidden and the half-offset padding comes back, matching the collapsable
        // setup.
        collapsed = !collapsed;
        slider.setVisibility(collapsed ? VISIBLE : GONE);
        valueView.setPadding(0, 0, 0, (collapsed) ? 0 : getResources().getDimensionPixelSize(DimenRes.half_offset_from_edge));
    }


    public static class Option {
        public final String label;
        public final float value;

        public Option(String label, float value) {
            this.label = label;
            this.value = value;
        }
    }

    public void setValues(List<Option> options, int idx) {
        values = options;
        setCurrentValueIndex(idx);
    }

    public Option getCurrentValue() {
        return values.get(currentIndex);
    }

    /**
     * true hides the slider and makes the whole view a click target; false shows the slider and
     * turns clicking off.
     */
    public void setCollapsableSlider(boolean collapsable) {
        if (collapsable) {
            slider.setVisibility(GONE);
            valueView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(DimenRes.half_offset_from_edge));
            setOnClickListener(new SliderClickListener(SliderView.this));
        } else {
            slider.setVisibility(VISIBLE);
            valueView.setPadding(0, 0, 0, 0);
            setClickable(false);
        }
    }

    public void setCurrentValueIndex(int idx) {
        // Set before slider.setValue so the change callback that follows finds the same index and
        // does not notify the listener.
        currentIndex = idx;
        valueView.setText(values.get(idx).label);
        // Index to thumb position: index 2 of 5 options lands at 2 / 4 × 1000 = 500; the 1f keeps
        // the division in floats.
        slider.setValue(currentIndex / (values.size() - 1f) * slider.getValueTo());
    }

    public interface OptionListener {
        void onOptionSelected(Option option);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }
}
