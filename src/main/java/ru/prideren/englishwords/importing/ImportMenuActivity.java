/*
 * Import menu that lets the user pick an APKG or CSV file with the system content picker and then
 * opens the matching import screen for the category id it was started with. Request codes link the
 * steps: 1 for a CSV pick, 2 for an APKG pick, and 3 for the import screen, whose successful
 * result makes this menu finish with RESULT_OK as well.
 */
package ru.prideren.englishwords.importing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.DialogUtils;
import app.ui.LinkUtils;

import ru.prideren.englishwords.mvp.BaseActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CollapsingHeaderView;

import app.analytics.Analytics;

public class ImportMenuActivity extends BaseActivity {

    /**
     * Package-private and not final, so injection can assign it from outside the class.
     */
    Analytics analytics;
    private CollapsingAppBarLayout appBarLayout;
    private CollapsingHeaderView headerView;

    public static Intent createIntent(Context context, String categoryId) {
        Intent intent = new Intent(context, ImportMenuActivity.class);
        intent.putExtra("category_id", categoryId);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppComponent().injectImportMenuActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_import_menu);
        appBarLayout = findViewById(ViewIds.import_menu_app_bar);
        headerView = findViewById(ViewIds.import_menu_header);
        applyInsets((topInset, bottomInset) -> applyTopPadding(topInset, bottomInset));
        appBarLayout.setShadowView(findViewById(ViewIds.import_menu_shadow_view));
        headerView.setBackButtonClickListener(this::onBackClicked);
        headerView.setTitle(StringIds.import_words_btn);
        TextView apkgDescView = findViewById(ViewIds.import_option_apkg_description);
        // The APKG description string is rendered as HTML, so any markup in it shows as formatting
        // or links.
        LinkUtils.setHtmlText(apkgDescView, getString(StringIds.import_option_apkg_description));
        findViewById(ViewIds.import_apkg_file).setOnClickListener(this::openApkgPicker);
        findViewById(ViewIds.import_csv_button).setOnClickListener(this::openCsvPicker);
    }

    private void applyTopPadding(int topInset, int bottomInset) {
        appBarLayout.setTopPadding(topInset);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The tap is logged to analytics before the picker opens; any MIME type is accepted, so the
     * picked file is not filtered by type here.
     */
    private void openApkgPicker(View v) {
        analytics.logApkgImportClicked();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        try {
            // Request code 2 marks an APKG pick in onActivityResult.
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showMessageDialog(getString(StringIds.error), getString(StringIds.add_word_import_no_file_manager_error),
                    getString(android.R.string.ok), null, this);
        }
    }

    private void openCsvPicker(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only text types are offered, and request code 1 marks a CSV pick.
        intent.setType("text/*");
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showMessageDialog(getString(StringIds.error), getString(StringIds.add_word_import_no_file_manager_error),
                    getString(android.R.string.ok), null, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Every branch below, including the return from an import screen, needs RESULT_OK, so a
        // cancelled pick or a cancelled import leaves the menu open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            Uri uri = resultData.getData();
            // A pick that returns no uri is ignored.
            if (uri != null) {
                Intent importIntent = CsvImportActivity.createIntent(this, uri, getIntent().getStringExtra("category_id"), false);
                // The category id this menu was started with is passed on to the import screen.
                startActivityForResult(importIntent, 3);
            }
        } else if (requestCode == 2) {
            Uri uri = resultData.getData();
            if (uri != null) {
                analytics.logApkgImportFilePicked();
                Intent importIntent = ApkgImportActivity.createIntent(this, uri,
                        getIntent().getStringExtra("category_id"));
                startActivityForResult(importIntent, 3);
            }
        } else if (requestCode == 3) {
            // Reached only when the import screen reported RESULT_OK, so the success is passed on
            // to whatever started this menu.
            setResult(RESULT_OK);
            finish();
        }
    }

    // Static entry points for the listener classes of app.importing.ui (ImportMenuButtonListener, ...).
    public static void apkgClickBridge(ImportMenuActivity activity, View view) {
        activity.openApkgPicker(view);
    }

    public static void csvClickBridge(ImportMenuActivity activity, View view) {
        activity.openCsvPicker(view);
    }

    public static void backClickBridge(ImportMenuActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void topPaddingBridge(ImportMenuActivity activity, int topInset, int bottomInset) {
        activity.applyTopPadding(topInset, bottomInset);
    }
}
