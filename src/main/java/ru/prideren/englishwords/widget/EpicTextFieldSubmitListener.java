/*
 * Click listener that hands each click to EpicTextField.clearTextOnClick with the stored text
 * field and the clicked view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class EpicTextFieldSubmitListener implements View.OnClickListener {
    public final EpicTextField textField;

    public EpicTextFieldSubmitListener(EpicTextField epicTextField) {
        this.textField = epicTextField;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpicTextField.clearTextOnClick(this.textField, view);
    }
}
