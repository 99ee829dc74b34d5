/*
 * Holds references to the child views of one word card, filled by bindViews from the card's root
 * view. bindViews must run on the inflated root before any field is read, because until then every
 * field is null. It also sets two initial states: the picture view gets its card background, and
 * the correct-answer icon starts hidden.
 */
package valterex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import ru.prideren.englishwords.widget.CommonButton;
import ru.prideren.englishwords.widget.WordPictureView;
import ru.prideren.englishwords.widget.WordVariantsSelectionLayout;
import ru.prideren.englishwords.word.SwipeButton;

public class WordCardViewHolder {
    public ViewGroup container;

    public View statusIcon;
    public TextView statusLabel;
    public TextView wordText;
    public TextView translationText;
    public TextView topHintText;
    public TextView transcriptionText;
    public TextView translation1Text;
    public View menuButton;
    public View speakButton;
    public View keyboardButton;
    public View showSelectionButton;
    public View showTranslationButton;
    public View divider0;
    public View divider1;
    public WordPictureView pictureView;
    public CommonButton pictureHideButton;
    public LinearLayout examplesLayout;
    public LinearLayout editWrapper;
    public EditText editText;
    public CommonButton checkButton;
    public CommonButton hintButton;
    public ImageView correctIcon;
    public SwipeButton swipeLeftButton;
    public SwipeButton swipeRightButton;
    public WordVariantsSelectionLayout variantsLayout;

    /**
     * Looks up each view by its id under root. findViewById returns null for an id that is not in
     * this layout. The two calls made on results, on pictureView and correctIcon, therefore throw
     * NullPointerException if those ids are missing, while other fields would just stay null.
     */
    public void bindViews(View root) {
        // root must be a ViewGroup, or this cast throws ClassCastException before any lookup.
        container = (ViewGroup) root;

        statusIcon = root.findViewById(ViewIds.word_status_icon);
        statusLabel = root.findViewById(ViewIds.word_status_label);

        wordText = root.findViewById(ViewIds.word_word);
        translationText = root.findViewById(ViewIds.word_translation_0);
        topHintText = root.findViewById(ViewIds.word_top_hint);
        transcriptionText = root.findViewById(ViewIds.word_transcription);
        translation1Text = root.findViewById(ViewIds.word_translation_1);

        menuButton = root.findViewById(ViewIds.word_btn_menu);
        speakButton = root.findViewById(ViewIds.word_speak);
        keyboardButton = root.findViewById(ViewIds.word_btn_keyboard);
        showSelectionButton = root.findViewById(ViewIds.word_show_selection_button);
        showTranslationButton = root.findViewById(ViewIds.word_show_translation_button);
        divider0 = root.findViewById(ViewIds.word_divider_0);
        divider1 = root.findViewById(ViewIds.word_divider_1);

        pictureView = root.findViewById(ViewIds.word_picture_view);
        pictureView.enableCardBackground();
        pictureHideButton = root.findViewById(ViewIds.word_picture_hide_button);
        examplesLayout = root.findViewById(ViewIds.word_examples);

        editWrapper = root.findViewById(ViewIds.word_edit_wrapper);
        editText = root.findViewById(ViewIds.word_edit_text);
        checkButton = root.findViewById(ViewIds.word_btn_text_check);
        hintButton = root.findViewById(ViewIds.word_btn_text_hint);
        correctIcon = root.findViewById(ViewIds.word_correct_icon);
        // INVISIBLE hides the icon but keeps its layout space, so showing it later does not shift
        // the neighbouring views.
        correctIcon.setVisibility(View.INVISIBLE);

        swipeLeftButton = root.findViewById(ViewIds.word_swipe_left_text);
        swipeRightButton = root.findViewById(ViewIds.word_swipe_right_text);

        variantsLayout = root.findViewById(ViewIds.word_select_layout);
    }
}
