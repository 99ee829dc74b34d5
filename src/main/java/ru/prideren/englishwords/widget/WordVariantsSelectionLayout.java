/*
 * Answer grid of four TextView variants laid out two by two, spaced by the offset_from_edge
 * dimension. onMeasure gives each cell half the width less the gap and one shared height, either
 * the tallest child's or a third of the width less twice the card padding, whichever is larger,
 * and onLayout places the four cells with that height. setVariant fills a cell with text, listener
 * and the outlined grey style; highlightVariant animates one cell toward the accent color for a
 * correct answer or accentBlack otherwise.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.res.ColorRes;
import app.res.DimenRes;
import app.res.DrawableIds;
import app.ui.ViewAnimations;

public class WordVariantsSelectionLayout extends FrameLayout {

    /**
     * Gap in pixels between the columns and between the rows.
     */
    private final int offset;

    public WordVariantsSelectionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordVariantsSelectionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        offset = getResources().getDimensionPixelSize(DimenRes.offset_from_edge);
        // Exactly four children; onLayout addresses indices 0 to 3 directly.
        for (int i = 0; i < 4; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.text_size_medium));
            int padding = getResources().getDimensionPixelSize(DimenRes.half_offset_from_edge);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            addView(textView);
        }
    }

    public void highlightVariant(int idx, boolean correct) {
        // idx must be 0 to 3; both branches animate over 400 ms and differ only in the target
        // tint.
        TextView textView = (TextView) getChildAt(idx);
        int color = ContextCompat.getColor(getContext(), ColorRes.screenForeground);
        if (correct) {
            int toTint = ContextCompat.getColor(getContext(), ColorRes.accent);
            ViewAnimations.animateBackgroundTint(textView, color, toTint, 400);
            ViewAnimations.animateTextBackgroundChecked(textView, textView.getCurrentTextColor(), ContextCompat.getColor(getContext(), ColorRes.variantHighlightText),
                    400, null);
        } else {
            int toTint = ContextCompat.getColor(getContext(), ColorRes.accentBlack);
            ViewAnimations.animateBackgroundTint(textView, color, toTint, 400);
            ViewAnimations.animateTextBackgroundChecked(textView, textView.getCurrentTextColor(), ContextCompat.getColor(getContext(), ColorRes.variantHighlightText),
                    400, null);
        }

        ViewAnimations.animateTextBackgroundChecked(textView, textView.getCurrentTextColor(), ContextCompat.getColor(getContext(), ColorRes.variantHighlightText),
                400, null);
    }

    public void setVariant(String text, int index, OnClickListener listener) {
        TextView textView = (TextView) getChildAt(index);
        textView.setText(text);
        textView.setOnClickListener(listener);
        // requestLayout lets the grid re-measure, since longer text can raise the shared cell
        // height.
        requestLayout();
        // Text color and background are reset on each call, so a cell highlighted earlier returns
        // to the plain outlined style.
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(ColorRes.textPrimary));
        textView.setBackgroundResource(DrawableIds.common_button_background_outlined_grey);
    }

    public List<String> getVariants() {
        // Texts in child index order, one per cell.
        List<String> list = new ArrayList<>(4);
        for (int idx = 0; idx < getChildCount(); idx++) {
            TextView textView = (TextView) getChildAt(idx);
            list.add(textView.getText().toString());
        }
        return list;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cell width from the final measured size: e.g. 620 px wide with a 20 px gap gives 300 px
        // columns, the right column starting at 320.
        final int width = (getMeasuredWidth() - offset) / 2;
        // onMeasure set the height to two rows plus the gap, so this gives back the shared cell
        // height.
        final int height = (getMeasuredHeight() - offset) / 2;
        getChildAt(0).layout(
                0,
                0,
                width,
                height);
        getChildAt(1).layout(
                width + offset,
                0,
                2 * width + offset,
                height);
        getChildAt(2).layout(
                0,
                height + offset,
                width,
                2 * height + offset);
        getChildAt(3).layout(
                width + offset,
                height + offset,
                2 * width + offset,
                2 * height + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width comes from super.onMeasure; e.g. 620 px with a 20 px gap gives 300 px cells.
        final int childWidth = (getMeasuredWidth() - offset) / 2;
        // Minimum cell height: a third of the width less twice the card padding, e.g. (620 − 2×16)
        // / 3 = 196.
        int childHeight = (getMeasuredWidth() - 2 * getResources().getDimensionPixelSize(DimenRes.word_card_padding)) / 3;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // First pass with an unspecified height to learn each child's natural height.
            childView.measure(
                    MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Keeps the largest of the minimum and every child's natural height, so all four cells
            // match.
            childHeight = Math.max(childView.getMeasuredHeight(), childHeight);
        }

        // Second pass fixes every cell at the shared size, since onLayout uses one height for all.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.measure(
                    MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        // Two rows plus the gap, e.g. 2×196 + 20 = 412, replacing the height super.onMeasure
        // chose.
        setMeasuredDimension(getMeasuredWidth(), childHeight * 2 + offset);
    }
}
