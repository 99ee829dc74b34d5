/*
 * Holds the three text inputs of the add-word row, unwrapping each from its EpicTextField so the
 * adapter can work with plain EditTexts.
 */
package ru.prideren.englishwords.addword;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DefaultValues;
import app.res.ViewIds;

import app.ui.RobotoTypefaces;

import ru.prideren.englishwords.widget.EpicTextField;

class AddWordViewHolder extends RecyclerView.ViewHolder {

    final EditText wordField;
    final EditText transcriptionField;
    final EditText translationField;

    @SuppressLint("RestrictedApi")
    AddWordViewHolder(View view, RobotoTypefaces robotoTypefaces) {
        super(view);
        // Each id must resolve to an EpicTextField in the inflated layout, otherwise the cast
        // throws ClassCastException.
        wordField = ((EpicTextField) view.findViewById(ViewIds.add_word_edit_word)).getTextField();
        transcriptionField = ((EpicTextField) view.findViewById(ViewIds.add_word_edit_transcription)).getTextField();
        translationField = ((EpicTextField) view.findViewById(ViewIds.add_word_edit_translation)).getTextField();
        // Font stuff
        robotoTypefaces.applyRegular(transcriptionField);
        // Cursors are hidden in all three fields only when DefaultValues.falseValue is true.
        if (DefaultValues.falseValue) {
            wordField.setCursorVisible(false);
            transcriptionField.setCursorVisible(false);
            translationField.setCursorVisible(false);
        }
    }
}
