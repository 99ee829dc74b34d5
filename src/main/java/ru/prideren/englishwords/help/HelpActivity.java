/*
 * Shows the about screen: a toolbar titled with the about string, and a scrollable text with the
 * app version, the support email and HTML links to the terms of use and privacy policy. onCreate
 * injects dependencies, inflates the layout, installs the toolbar, then feeds window insets into
 * the app bar and scroll paddings.
 */
package ru.prideren.englishwords.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import app.config.AppConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.englishwords.mvp.BaseActivity;
import app.ui.LinkUtils;
import app.ui.SortingUtils;

public class HelpActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, the same order the other screens here use.
        getAppComponent().injectHelpActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_help);
        setSupportActionBar((Toolbar) findViewById(ViewIds.common_toolbar));
        TextView textView = (TextView) findViewById(ViewIds.help_text);
        // getSupportActionBar returns the toolbar only because setSupportActionBar installed it
        // two lines above.
        getSupportActionBar().setTitle(getResources().getString(StringIds.main_menu_about_title));

        AppBarLayout appBarLayout = findViewById(ViewIds.help_app_bar);
        NestedScrollView scroll = findViewById(ViewIds.help_scroll);
        applyInsets((topInset, bottomInset) -> applyPaddings(appBarLayout, scroll, topInset, bottomInset));
        String appName = "ReWord";
        String version = AppConfig.getVersionName(this);
        // Each link is built as an HTML anchor string, so the final text has to be rendered as
        // HTML by LinkUtils.setHtmlText for them to show as links.
        String termsLink = "<a href=\"" + LinkUtils.termsUrl(this) + "\">" +
                getString(StringIds.terms_of_use) + "</a>";
        String privacyPolicyLink = "<a href=\"" + LinkUtils.privacyPolicyUrl(this) + "\">" +
                getString(StringIds.privacy_policy) + "</a>";
        // The about format string takes five arguments in this order: fixed app name, version
        // name, terms link, privacy link, support email.
        LinkUtils.setHtmlText(textView, getString(
                StringIds.about, appName, version, termsLink, privacyPolicyLink,
                getResources().getString(StringIds.support_email)));
    }

    /**
     * The top inset pads the app bar so its content sits below the status bar; the scroll view
     * gets the bottom inset plus 16 dp, so a 48 px inset at a density where 16 dp is 32 px gives
     * 80 px of bottom padding.
     */
    private static void applyPaddings(AppBarLayout appBarLayout, NestedScrollView scrollView,
                                      int topInset, int bottomInset) {
        appBarLayout.setPadding(0, topInset, 0, 0);
        scrollView.setPadding(0, 0, 0, bottomInset + SortingUtils.dpToPx(16.0F));
    }
}
