/*
 * Guesses whether the on-screen keyboard is open from the layout's own heights. Each measure pass
 * compares the height the parent offers with the tallest height the layout has had. It reports the
 * keyboard as visible when the offer is smaller, and as hidden otherwise.
 */
package ru.prideren.englishwords.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

//LinearLayout which reacts to visibility changes of the system keyboard
public class LinearLayoutWatchingKeyboard extends LinearLayout {

    /**
     * Tallest laid-out height seen so far. It only grows, so any later shrink of the offered
     * height reads as an open keyboard.
     */
    private int maxHeight = 0;
    private KeyboardListener keyboardListener;

    public LinearLayoutWatchingKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutWatchingKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        maxHeight = Math.max(maxHeight, getHeight());
        if (maxHeight > heightSize){
            // The listener is told on every measure pass, not only when the reported state
            // changes.
            if (keyboardListener != null){
                keyboardListener.onKeyboardVisibilityChanged(true);
            }
        } else {
            if (keyboardListener != null){
                keyboardListener.onKeyboardVisibilityChanged(false);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }
}
