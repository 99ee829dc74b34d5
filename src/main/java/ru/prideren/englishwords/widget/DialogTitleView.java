/*
 * Text view for dialog titles that uses the primary text color and picks its text size from the
 * title length on every setText.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ColorRes;
import app.res.DimenRes;

public class DialogTitleView extends AppCompatTextView {

    public DialogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(ColorRes.textPrimary));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Titles over 28 characters get text_size_big; shorter or null text gets text_size_large.
        // The pixel unit matches getDimension, which already returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(text != null && text.length() > 28 ? DimenRes.text_size_big : DimenRes.text_size_large));
    }
}
