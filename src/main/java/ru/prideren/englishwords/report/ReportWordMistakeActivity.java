/*
 * Screen for reporting a mistake in a word and its translation, both passed in through intent
 * extras. The user edits the prefilled word and translation fields or writes a comment; every edit
 * and every change of the accept checkbox reruns updateSendButtonState, which decides whether
 * sending is allowed. On start the presenter is asked for other stored words matching the word,
 * and if any come back they are listed and must be acknowledged with the checkbox before sending.
 * Tapping a listed word offers its editor, after which the list is reloaded.
 */
package ru.prideren.englishwords.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.DialogUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;

import reporting.AcceptCheckedListener;
import reporting.InsetsListener;
import reporting.OpenEditWordAction;
import reporting.OpenExistingWordListener;
import reporting.ReportWordMistakeView;
import reporting.SendClickListener;
import reporting.ToggleAcceptListener;

import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.EpicTextField;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

import study.WordWithCards;

public class ReportWordMistakeActivity extends BaseMvpActivity<ReportWordMistakeView, WordReportPresenter> implements ReportWordMistakeView {
    private CheckBox acceptExistingCheckBox;
    private View acceptExistingLabel;
    private EpicTextField commentField;
    private View existingWordsContainer;
    private RecyclerView existingWordsRecycler;
    private EpicTextField newTranslationField;
    private EpicTextField newWordField;
    private View sendButton;
    /**
     * Assigned from outside by the members injector; it must be filled before onCreate reads the
     * native language from it.
     */
    AppSettings userSession;
    /**
     * Original word and translation from the intent; they are never changed here and are what
     * edits are compared against.
     */
    private String word;
    private String translation;
    private ProgressDialogHelper dialogHelper;
    private ExistingWordsAdapter existingWordsAdapter;

    public static Intent createIntent(Context context, String word, String translation) {
        Intent intent = new Intent(context, ReportWordMistakeActivity.class);
        // These extra keys must match the ones read back in onCreate.
        intent.putExtra("word", word);
        intent.putExtra("translation", translation);
        return intent;
    }

    @Override
    public void onReportSent() {
        ToastHelper.showShortResToast(StringIds.report_mistake_success, this);
        finish();
    }

    @Override
    public void showSendingProgress(boolean show) {
        this.dialogHelper.setShowing(show);
    }

    @Override
    public void showError(Throwable error) {
        // The title is null, so the dialog shows only the localized error label and message, with
        // an OK button.
        DialogUtils.showMessageDialog(null, getString(StringIds.error) + ": " + error.getLocalizedMessage(), getString(android.R.string.ok), null, this);
    }

    @Override
    public void showExistingWords(List<WordWithCards> existingWords) {
        // An empty result hides the whole block, which also lifts the checkbox requirement in
        // updateSendButtonState because that check applies only while the container is visible.
        if (existingWords.isEmpty()) {
            this.existingWordsContainer.setVisibility(View.GONE);
            return;
        }
        this.existingWordsContainer.setVisibility(View.VISIBLE);
        this.existingWordsAdapter.setExistingWords(existingWords);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openEditWord uses; any result other than 0 (RESULT_CANCELED)
        // reloads the list, since the edit may have changed the stored words.
        if (requestCode == 1 && resultCode != 0) {
            getPresenter().loadExistingWords(this.word, this.translation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so userSession is set before the adapter below asks it for the
        // native language.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report_word_mistake);
        setSupportActionBar((Toolbar) findViewById(ViewIds.common_toolbar));
        setTitle(StringIds.word_dialog_action_report_mistake);
        this.newWordField = (EpicTextField) findViewById(ViewIds.report_word_new_word);
        this.newTranslationField = (EpicTextField) findViewById(ViewIds.report_word_new_translation);
        this.commentField = (EpicTextField) findViewById(ViewIds.report_word_comment);
        this.sendButton = findViewById(ViewIds.report_word_send_button);
        this.existingWordsContainer = findViewById(ViewIds.report_mistake_existing_words_container);
        this.existingWordsRecycler = (RecyclerView) findViewById(ViewIds.report_mistake_existing_words_recycler);
        this.acceptExistingCheckBox = (CheckBox) findViewById(ViewIds.report_mistake_accept_existing_words_checkbox);
        this.acceptExistingLabel = findViewById(ViewIds.report_mistake_accept_existing_words_label);
        this.existingWordsRecycler.setLayoutManager(new LinearLayoutManager(this));
        ExistingWordsAdapter existingWordsAdapter = new ExistingWordsAdapter(this.userSession.getNativeLanguage(), new OpenExistingWordListener(this));
        this.existingWordsAdapter = existingWordsAdapter;
        this.existingWordsRecycler.setAdapter(existingWordsAdapter);
        this.word = getIntent().getStringExtra("word");
        this.translation = getIntent().getStringExtra("translation");
        // Because the fields start equal to the originals, neither counts as changed on the first
        // check below.
        this.newWordField.getTextField().setText(this.word);
        this.newTranslationField.getTextField().setText(this.translation);
        this.sendButton.setOnClickListener(new SendClickListener(this));
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(ViewIds.report_mistake_app_bar);
        NestedScrollView scrollView = (NestedScrollView) findViewById(ViewIds.report_mistake_scroll);
        applyInsets(new InsetsListener(this, appBarLayout, scrollView));
        this.dialogHelper = new ProgressDialogHelper(this);
        // One watcher serves all three fields; only afterTextChanged does work, re-evaluating the
        // send button after any edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ReportWordMistakeActivity.this.updateSendButtonState();
            }
        };
        this.newWordField.getTextField().addTextChangedListener(textWatcher);
        this.newTranslationField.getTextField().addTextChangedListener(textWatcher);
        this.commentField.getTextField().addTextChangedListener(textWatcher);
        // Called once by hand because the watchers fire only on later edits.
        updateSendButtonState();
        this.acceptExistingCheckBox.setOnCheckedChangeListener(new AcceptCheckedListener(this));
        // Tapping the label toggles the checkbox, and toggling fires the checked-change listener,
        // so both paths end in the same button update.
        this.acceptExistingLabel.setOnClickListener(new ToggleAcceptListener(this));
        // The lookup starts last, after the adapter and container are wired, so results can be
        // shown as soon as they arrive.
        getPresenter().loadExistingWords(this.word, this.translation);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    // Keeps the send button and the scrolled content clear of the system bars
    private void onInsetsChanged(final AppBarLayout appBarLayout, final NestedScrollView scrollView, final int top, final int bottom) {
        // The top inset becomes app bar padding so the toolbar sits below the top system bar.
        appBarLayout.setPadding(0, top, 0, 0);
        ((ViewGroup.MarginLayoutParams) this.sendButton.getLayoutParams()).bottomMargin = SortingUtils.dpToPx(16.0F) + bottom;
        // The send button's bottom margin was just set to 16dp plus the bottom inset, and the
        // scroll view gets that margin plus 64dp as bottom padding so the last content can scroll
        // clear of the button; with bottom 48 and dpToPx giving 32 for 16dp and 128 for 64dp, the
        // margin is 80 and the padding 208.
        scrollView.setPadding(0, 0, 0, ((ViewGroup.MarginLayoutParams) this.sendButton.getLayoutParams()).bottomMargin + SortingUtils.dpToPx(64.0F));
    }

    private void sendReport(View sendView) {
        // The presenter gets the original pair plus the trimmed edits and comment, and leaves out
        // whichever of these are empty.
        getPresenter().sendReport(this.word, this.translation,
                this.newWordField.getTextField().getText().toString().trim(),
                this.newTranslationField.getTextField().getText().toString().trim(),
                this.commentField.getTextField().getText().toString().trim());
    }

    private void openEditWord(WordWithCards word) {
        startActivityForResult(EditWordActivity.createEditIntent(this, word.word), 1);
    }

    private void openExistingWord(WordWithCards word) {
        Language language = this.userSession.getNativeLanguage();
        // The dialog is given a single edit action built for the tapped word.
        new ActionsDialogBuilder(this)
                .addEditAction(new OpenEditWordAction(this, word))
                .showDialog(language, false);
    }

    private void toggleAcceptCheckBox(View view) {
        this.acceptExistingCheckBox.toggle();
    }

    private void onAcceptCheckedChanged(CompoundButton btn, boolean checked) {
        updateSendButtonState();
    }

    // Entry points used by the listener classes
    public static void dispatchSendReport(ReportWordMistakeActivity activity, View view) {
        activity.sendReport(view);
    }

    public static void dispatchInsetsChanged(ReportWordMistakeActivity activity, AppBarLayout appBarLayout, NestedScrollView scrollView, int top, int bottom) {
        activity.onInsetsChanged(appBarLayout, scrollView, top, bottom);
    }

    public static void dispatchToggleAccept(ReportWordMistakeActivity activity, View view) {
        activity.toggleAcceptCheckBox(view);
    }

    public static void dispatchOpenEditWord(ReportWordMistakeActivity activity, WordWithCards word) {
        activity.openEditWord(word);
    }

    public static void dispatchAcceptCheckedChanged(ReportWordMistakeActivity activity, CompoundButton button, boolean checked) {
        activity.onAcceptCheckedChanged(button, checked);
    }

    public static void dispatchOpenExistingWord(ReportWordMistakeActivity activity, WordWithCards word) {
        activity.openExistingWord(word);
    }

    private void updateSendButtonState() {
        // Without both originals no report can be built, so sending is blocked; this check also
        // keeps the equals calls below from running on null.
        if (TextUtils.isEmpty(this.word) || TextUtils.isEmpty(this.translation)) {
            this.sendButton.setEnabled(false);
            return;
        }
        // While other stored words are listed the checkbox must be ticked first, and this holds
        // even when a comment is filled in.
        if (this.existingWordsContainer.getVisibility() == View.VISIBLE && !this.acceptExistingCheckBox.isChecked()) {
            this.sendButton.setEnabled(false);
            return;
        }
        String word = this.newWordField.getTextField().getText().toString().trim();
        String translation = this.newTranslationField.getTextField().getText().toString().trim();
        String comment = this.commentField.getTextField().getText().toString().trim();
        // Any non-blank comment is enough on its own, whatever the word fields hold.
        if (!TextUtils.isEmpty(comment)) {
            this.sendButton.setEnabled(true);
            return;
        }
        // A field counts only if it is non-blank after trimming and differs from its original;
        // with original cat, the text ' cat ' is unchanged, an empty field is ignored, and 'cats'
        // enables sending.
        boolean wordChanged = !TextUtils.isEmpty(word) && !this.word.equals(word);
        boolean translationChanged = !TextUtils.isEmpty(translation) && !this.translation.equals(translation);
        this.sendButton.setEnabled(wordChanged || translationChanged);
    }
}
