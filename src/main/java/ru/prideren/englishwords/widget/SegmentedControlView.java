/*
 * Two-option toggle. setSegments supplies the segments and the selected value; a tap on either
 * half selects it, recolors both labels and reports the chosen value. Selection is matched by
 * value, so a selectedValue equal to neither segment leaves both halves unselected.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Collections;
import java.util.List;

import app.res.ColorRes;
import ru.prideren.polishwords.R;

public class SegmentedControlView extends ConstraintLayout {

    public static interface SegmentListener {

        void onSegmentSelected(String value);

    }

    private final View leftSelector;
    private final View rightSelector;
    private final TextView leftText;
    private final TextView rightText;

    public static class Segment {

        /**
         * Compared with equals and passed to the listener; only label is displayed.
         */
        final String value;
        final String label;

        public Segment(String value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    private String selectedValue;
    private SegmentListener listener;
    private List<Segment> segments = Collections.emptyList();

    public SegmentedControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_segmented_control, this);
        leftSelector = findViewById(R.id.segmented_control_item_left_selector);
        rightSelector = findViewById(R.id.segmented_control_item_right_selector);
        leftText = findViewById(R.id.segmented_control_item_left_text);
        rightText = findViewById(R.id.segmented_control_item_right_text);

        leftSelector.setOnClickListener(this::onLeftClick);
        rightSelector.setOnClickListener(this::onRightClick);
    }

    private void onLeftClick(View v) {
        // Taps are ignored until a listener is set and exactly two segments are present; tapping
        // the half already selected still notifies.
        if (listener != null && segments.size() == 2) {
            selectedValue = segments.get(0).value;
            updateSelection();
            listener.onSegmentSelected(selectedValue);
        }
    }

    private void onRightClick(View v) {
        if (listener != null && segments.size() == 2) {
            selectedValue = segments.get(1).value;
            updateSelection();
            listener.onSegmentSelected(selectedValue);
        }
    }

    private void updateSelection() {
        // Reads indexes 0 and 1, so at least two segments must have been set before this runs.
        leftSelector.setSelected(segments.get(0).value.equals(selectedValue));
        rightSelector.setSelected(segments.get(1).value.equals(selectedValue));
        // The selected half's text uses the accent color and the other uses the primary text
        // color.
        leftText.setTextColor(getResources().getColor(segments.get(0).value.equals(selectedValue) ? ColorRes.accent : ColorRes.textPrimary));
        rightText.setTextColor(getResources().getColor(segments.get(1).value.equals(selectedValue) ? ColorRes.accent : ColorRes.textPrimary));
    }

    public void setSegments(List<Segment> segments, String selectedValue) {
        // The list is stored as given. With three or more segments the first two labels still
        // show, but taps do nothing because the click handlers require exactly two.
        this.segments = segments;
        this.selectedValue = selectedValue;
        leftText.setText(segments.get(0).label);
        rightText.setText(segments.get(1).label);
        // Only taps notify the listener; this call does not.
        updateSelection();
    }

    public void setListener(SegmentListener listener) {
        this.listener = listener;
    }
}
