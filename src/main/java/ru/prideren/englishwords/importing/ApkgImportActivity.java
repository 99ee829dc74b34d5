/*
 * Screen that unpacks an Anki package given by uri and lets the user pick which note models to
 * import and how to map their fields. onCreate shows a progress state and asks the presenter to
 * load the package. The presenter answers with showColumns, which fills ApkgFieldsAdapter and
 * switches to the content. The adapter reports the selected word count to updateImportButton, and
 * a tap on the import button sends the adapter's selected mappings and the intent's category id
 * back to the presenter, which ends in showImportResult or an error dialog.
 */
package ru.prideren.englishwords.importing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.anki.AnkiImporter;
import app.importing.ui.ApkgImportView;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.DialogUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;
import app.ui.StateViewController;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.ActionFAB;
import ru.prideren.englishwords.widget.CollapsingHeaderView;

public class ApkgImportActivity extends BaseMvpActivity<ApkgImportView, ApkgImportPresenter>
    implements ApkgImportView {

    private ApkgFieldsAdapter fieldsAdapter;
    private StateViewController stateView;
    private RecyclerView recyclerView;
    private ProgressDialogHelper progressIndicator;
    private ActionFAB importButton;

    /**
     * The extra keys written here, "apkg_uri" and "category_id", are the ones onCreate and
     * startImport read back, so they must change together.
     */
    public static Intent createIntent(Context context, Uri apkgUri, String categoryId) {
        Intent intent = new Intent(context, ApkgImportActivity.class);
        intent.putExtra("apkg_uri", apkgUri);
        intent.putExtra("category_id", categoryId);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppComponent().injectApkgImportActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_apkg_import);
        CollapsingAppBarLayout appBarLayout = findViewById(ViewIds.apkg_import_app_bar);
        CollapsingHeaderView headerView = findViewById(ViewIds.apkg_import_header);
        importButton = findViewById(ViewIds.import_words_btn);
        appBarLayout.setShadowView(findViewById(ViewIds.apkg_import_shadow_view));
        headerView.setBackButtonClickListener(this::onBackClicked);
        headerView.setTitle(StringIds.import_words_btn);
        applyInsets((topInset, bottomInset) -> applyTopInsets(appBarLayout, topInset, bottomInset));
        recyclerView = findViewById(ViewIds.apkg_import_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls updateImportButton once when data arrives and again on every checkbox
        // change, so the button label and enabled state follow the selection.
        fieldsAdapter = new ApkgFieldsAdapter(this::updateImportButton);
        recyclerView.setAdapter(fieldsAdapter);
        progressIndicator = new ProgressDialogHelper(this);

        // The screen starts in the progress state and switches to the recycler content only when
        // showColumns runs.
        stateView = new StateViewController(findViewById(ViewIds.root_layout),
            ViewIds.apkg_import_recycler_view, ViewIds.apkg_import_loading, -1);
        stateView.setState(StateViewController.ViewState.Progress);
        // The uri extra is read as a Parcelable, matching the Uri stored by createIntent; the
        // outcome arrives later through showColumns or showFilePrompt.
        getPresenter().loadPackage(getIntent().getExtras().getParcelable("apkg_uri"));
        importButton.setOnClickListener(this::startImport);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void applyTopInsets(CollapsingAppBarLayout appBarLayout, int topInset, int bottomInset) {
        appBarLayout.setTopPadding(topInset);
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) importButton.getLayoutParams());
        // Keeps the import button 16 dp above the bottom inset, so a 48 px inset at a density
        // where 16 dp is 32 px gives an 80 px margin.
        layoutParams.bottomMargin = SortingUtils.dpToPx(16.0F)
            + bottomInset;
    }

    @Override
    public void showFilePrompt(String message, boolean finishMode) {
        // With finishMode true, pressing OK closes the screen; load failures pass true, while
        // import failures pass false and leave the screen and its selection open.
        DialogUtils.showMessageDialog(getString(StringIds.error),
            message,
            getString(android.R.string.ok),
            (dialog, which) -> onErrorDialogDismissed(finishMode, dialog, which), this);
    }

    @Override
    public void showLoading() {
        progressIndicator.setShowing(false);
    }

    @Override
    public void hideLoading() {
        progressIndicator.setShowing(true);
    }

    @Override
    public void showColumns(Map<String, AnkiImporter.NoteModel> wordGroups) {
        // Data goes to the adapter before the state switch, so the list is already filled when it
        // becomes visible.
        fieldsAdapter.setWordGroups(wordGroups);
        stateView.setState(StateViewController.ViewState.Content);
    }

    @Override
    public void showImportResult() {
        // RESULT_OK is set before the dialog, so the import menu that started this screen with
        // request code 3 also finishes once this screen closes.
        setResult(RESULT_OK);
        DialogUtils.showMessageDialog(getString(StringIds.import_words_success),
            null,
            getString(android.R.string.ok),
            this::onSuccessDialogDismissed, this);
    }

    private void updateImportButton(int selectedCount) {
        importButton.setTitle(getResources().getQuantityString(StringIds.btn_import_n_words,
            selectedCount, selectedCount));
        // With nothing selected the button is disabled, so a tap can never send an empty selection
        // to startImport.
        importButton.setEnabled(selectedCount > 0);
    }

    /**
     * The dialog and button arguments are unused; only the flag decides whether the screen
     * finishes.
     */
    private void onErrorDialogDismissed(boolean finishActivity, DialogInterface dialog, int which) {
        if (finishActivity) {
            finish();
        }
    }

    private void startImport(View v) {
        getPresenter().startImport(fieldsAdapter.buildSelectedMappings(),
            getIntent().getExtras().getString("category_id"));
    }

    private void onSuccessDialogDismissed(DialogInterface dialog, int which) {
        finish();
    }

    // Static entry points for the listener classes of app.importing.ui (ApkgImportButtonListener, ...).
    public static void startImportBridge(ApkgImportActivity activity, View view) {
        activity.startImport(view);
    }

    public static void backClickBridge(ApkgImportActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void successDialogDismissBridge(ApkgImportActivity activity, DialogInterface dialog, int which) {
        activity.onSuccessDialogDismissed(dialog, which);
    }

    public static void errorDialogDismissBridge(ApkgImportActivity activity, boolean finishActivity, DialogInterface dialog, int which) {
        activity.onErrorDialogDismissed(finishActivity, dialog, which);
    }

    public static void updateImportButtonBridge(ApkgImportActivity activity, int selectedCount) {
        activity.updateImportButton(selectedCount);
    }

    public static void applyTopInsetsBridge(ApkgImportActivity activity, CollapsingAppBarLayout appBarLayout, int topInset, int bottomInset) {
        activity.applyTopInsets(appBarLayout, topInset, bottomInset);
    }
}
