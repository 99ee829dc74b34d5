/*
 * Custom layout that shows goal choices in a five-column grid, with a hint text under them
 * describing the current choice. The adapter reports selection changes. The view then reads the
 * selected value from the adapter, stores it, refreshes the hint and forwards the boolean to an
 * optional listener. Setting a value from outside updates the adapter and the hint but does not
 * call the listener.
 */
package ru.prideren.englishwords.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import goal.GoalAdapter;

import ru.prideren.polishwords.R;

import app.ui.GridSpacingItemDecoration;

public class SelectGoalView extends LinearLayout {
    public interface ValueListener {
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean goalSelected);
    }

    private final TextView hintView;
    private GoalAdapter goalAdapter;
    private SelectionListener selectionListener;
    /**
     * Null means no goal is chosen; the hint then shows the "not set" text.
     */
    private Long currentValue;

    public SelectGoalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_select_goal, this);

        hintView = findViewById(R.id.gaily_goal_selection_hint);

        // If the layout leaves out sgv_appearance, the style falls back to OUTLINED_RECTS. The
        // TypedArray is recycled right after that single read.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SelectGoalView, 0, 0);
        GoalAdapter.Style style = GoalAdapter.Style.fromCode(styledAttributes.getInt(
                R.styleable.SelectGoalView_sgv_appearance, GoalAdapter.Style.OUTLINED_RECTS.code));
        styledAttributes.recycle();

        goalAdapter = new GoalAdapter(this::notifySelectionListener, computeItemWidth(context), null, style);
        RecyclerView recyclerView = findViewById(R.id.gaily_goal_selection_variants_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(goalAdapter);
        recyclerView.addItemDecoration(createSpacing(context));
    }

    private static int computeItemWidth(Context context) {
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        int offsetFromEdge = context.getResources().getDimensionPixelSize(R.dimen.offset_from_edge);
        // The screen width is split among five equal columns after six offsets are removed: two
        // outer edges and four gaps. For example, (1080 - 32 - 64) / 5 = 196 px with a 16 px
        // offset, using integer division.
        return (windowWidth - 2 * offsetFromEdge - (5 - 1) * offsetFromEdge) / 5;
    }

    private static GridSpacingItemDecoration createSpacing(Context context) {
        int offsetFromEdge = context.getResources().getDimensionPixelSize(R.dimen.offset_from_edge);
        // The column count must stay 5 to match the grid manager and computeItemWidth, or spacing
        // and item widths will disagree.
        return new GridSpacingItemDecoration(5, offsetFromEdge);
    }

    private void notifySelectionListener(boolean selected) {
        // The stored value comes from the adapter, not from the boolean, so it matches whatever is
        // selected now, including null.
        updateValue(goalAdapter.getSelectedValue());

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected);
        }
    }

    private void updateValue(Long value) {
        currentValue = value;
        hintView.setText(buildHintText(value, getContext()));
    }

    private static String buildHintText(@Nullable Long value, Context context) {
        if (value == null) {
            return context.getString(R.string.stats_goal_not_set_short);
        } else {
            // The product is computed as a long and then cast to int. For example, a value of 2
            // gives 60, which picks the plural form and fills the number.
            int minutes = (int) (value * 30L);
            return context.getResources().getQuantityString(R.plurals.onboarding_goal_hint, minutes, minutes);
        }
    }

    public void reset() {
        // Only closes the adapter's keyboard; the selection and the stored value stay as they are.
        goalAdapter.dismissKeyboard();
    }

    public Long getCurrentValue() {
        return currentValue;
    }

    public void setCurrentGoalValue(Long secondsPerDay) {
        // The adapter is updated first and the hint is then refreshed from the same argument.
        // selectionListener is not called here.
        goalAdapter.setSelectedValue(secondsPerDay);
        updateValue(secondsPerDay);
    }

    public void setValueListener(ValueListener valueListener) {
    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null stops notifications.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Static entry point of settings.listeners.SelectGoalViewListener.
     */
    public static void notifyListener(SelectGoalView goalView, boolean selected) {
        goalView.notifySelectionListener(selected);
    }
}
