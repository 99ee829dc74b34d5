/*
 * Wraps a TextInputLayout with an EditText and a clear button, taking its hint from an XML
 * attribute. Tapping anywhere on the row focuses the field. A text watcher shows the clear button
 * while there is text, and the button empties the field. On each layout, reflection reaches the
 * input layout's collapsing-text helper so that the expanded hint is centred over the full
 * measured height.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

import app.res.DefaultValues;
import app.res.LayoutIds;
import app.res.StyleableRes;
import app.res.ViewIds;
import app.ui.RobotoTypefaces;

public class EpicTextField extends LinearLayout {
    private final TextInputLayout inputLayout;
    private final EditText textField;
    private final ImageButton clearButton;
    /**
     * When false, the text watcher stops driving the clear button.
     */
    private boolean clearButtonEnabled = true;

    public EpicTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpicTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, LayoutIds.view_epic_text_field, this);
        setOrientation(HORIZONTAL);
        inputLayout = findViewById(ViewIds.text_field_layout);
        textField = findViewById(ViewIds.text_field);
        clearButton = findViewById(ViewIds.clear_button);

        if (DefaultValues.falseValue) {
            textField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            new RobotoTypefaces(getContext()).applyRegular(textField);
        }

        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes.EpicTextField, 0, 0);

        // The hint comes from the etf_hint attribute. It is read before recycle, which invalidates
        // the TypedArray.
        inputLayout.setHint(a.getString(StyleableRes.EpicTextField_etf_hint));

        a.recycle();
        setOnClickListener(v -> focusTextField(v));
        clearButton.setOnClickListener(v -> clearText(v));

        textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button appears when the text becomes non-empty and hides when it becomes
                // empty, only while it is enabled.
                if (clearButtonEnabled)
                    setClearButtonVisibility(!s.toString().isEmpty());
            }
        });
    }

    // entry points used by the click listeners of this field
    public static void focusTextFieldOnClick(EpicTextField field, View v) {
        field.focusTextField(v);
    }

    public static void clearTextOnClick(EpicTextField field, View v) {
        field.clearText(v);
    }

    private void focusTextField(View v) {
        textField.requestFocus();
    }

    private void clearText(View v) {
        textField.setText("");
    }

    private void setClearButtonVisibility(boolean visible) {
        // The button is made visible first so a show animation can be seen. Hiding then animates
        // to scale and alpha 0 before going INVISIBLE.
        clearButton.setVisibility(VISIBLE);
        float scale = visible ? 1 : 0;
        clearButton.animate()
                .alpha(scale)
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(visible ? new OvershootInterpolator() : new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    // Each call gets its own listener. A newer animate() call cancels the running
                    // animation, and this flag keeps a cancelled hide from making the button
                    // invisible after a later show.
                    private boolean cancelled = false;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE, not GONE, so the button keeps its space and the row's layout
                        // does not shift.
                        if (!cancelled && !visible)
                            clearButton.setVisibility(INVISIBLE);
                    }
                })
                .setDuration(300);

    }

    public EditText getTextField() {
        return textField;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        try {
            // Looks up the helper field of TextInputLayout by name. If that field or
            // expandedBounds is not found, the exception is printed and the hint keeps its default
            // placement.
            Field collapsingField = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
            collapsingField.setAccessible(true);
            CollapsingTextHelper helper = (CollapsingTextHelper) collapsingField.get(inputLayout);
            if (helper == null) {
                return;
            }
            helper.setExpandedTextGravity(Gravity.CENTER_VERTICAL);
            Field boundsField = CollapsingTextHelper.class.getDeclaredField("expandedBounds");
            boundsField.setAccessible(true);
            Rect rect = (Rect) boundsField.get(helper);
            if (rect == null) {
                return;
            }

            // Keeps the helper's horizontal bounds and stretches the vertical bounds to the whole
            // measured height. Together with the centre-vertical gravity, this centres the
            // expanded hint in the row. recalculate applies the change.
            helper.setExpandedBounds(rect.left, 0, rect.right, getMeasuredHeight());
            helper.recalculate();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setClearButtonVisible(boolean visible) {
        clearButtonEnabled = visible;
        // Disabling hides the button with an animation. Enabling does not show it; the next text
        // change decides that.
        if (!clearButtonEnabled) setClearButtonVisibility(false);
    }
}
