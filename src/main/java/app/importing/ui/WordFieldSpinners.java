/*
 * Manages three spinners that choose which source field supplies a word, its transcription and its
 * translation. bindViews must run first, to look up the spinners and the context. setupSpinners
 * then gives each spinner its own adapter over the same field-to-value map, plus a listener that
 * stores the chosen field key. getWordData packs the three last-stored keys into an
 * AnkiFieldMapper. Only the transcription spinner offers an empty choice, whose key is null.
 */
package app.importing.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Map;

import app.anki.AnkiFieldMapper;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.SortingUtils;

/**
 * Controls field-to-word mapping Spinners
 */
public class WordFieldSpinners {
    private Context context;
    private Spinner wordSpinner;
    private Spinner transcriptionSpinner;
    private Spinner translationSpinner;

    /**
     * Field keys last reported by each spinner; each stays null until its spinner reports a
     * selection.
     */
    private String word;
    private String translation;
    private String transcription;

    private void setupSpinner(Spinner spinner, FieldSpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        // Places the drop-down 6 dp below the spinner, converted to pixels.
        spinner.setDropDownVerticalOffset(SortingUtils.dpToPx(6.0F));
        spinner.setOnItemSelectedListener(listener);
        spinner.setAdapter(adapter);
    }

    public void bindViews(View pageView) {
        context = pageView.getContext();
        wordSpinner = pageView.findViewById(ViewIds.import_word_field_word);
        transcriptionSpinner = pageView.findViewById(ViewIds.import_word_field_transcription);
        translationSpinner = pageView.findViewById(ViewIds.import_word_field_translation);
    }

    /**
     * Reads the fields at call time, so it reflects whatever each spinner reported last.
     */
    public AnkiFieldMapper getWordData() {
        return new AnkiFieldMapper(word, transcription, translation);
    }

    public void setupSpinners(Map<String, String> fieldToValue) {
        // leaveEmpty is false, so this spinner has no null entry and every position maps to a real
        // field key.
        FieldSpinnerAdapter wordAdapter = new FieldSpinnerAdapter(context, fieldToValue, StringIds.edit_word_label_word, false);
        setupSpinner(wordSpinner, wordAdapter, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                word = wordAdapter.getKey(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Transcription alone gets leaveEmpty true, so position 0 maps to null and selecting it
        // clears the stored transcription key.
        FieldSpinnerAdapter transcriptionAdapter = new FieldSpinnerAdapter(context, fieldToValue, StringIds.edit_word_label_transcription,
                true);
        setupSpinner(transcriptionSpinner, transcriptionAdapter, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transcription = transcriptionAdapter.getKey(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Like the word spinner, this one has no empty entry.
        FieldSpinnerAdapter translationAdapter = new FieldSpinnerAdapter(context, fieldToValue, StringIds.edit_word_label_translation, false);
        setupSpinner(translationSpinner, translationAdapter, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                translation = translationAdapter.getKey(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
