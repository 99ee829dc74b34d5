/*
 * Click listener that hands each click to EpicTextField.focusTextFieldOnClick, passing the stored
 * text field and the clicked view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class EpicTextFieldClearListener implements View.OnClickListener {
    public final EpicTextField textField;

    public EpicTextFieldClearListener(EpicTextField epicTextField) {
        this.textField = epicTextField;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpicTextField.focusTextFieldOnClick(this.textField, view);
    }
}
