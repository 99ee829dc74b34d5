/*
 * Shows other language apps and, when allowed, two promo apps. onCreate checks each promo app: it
 * is shown only if it is available and its remote flag is on, and that choice also picks the
 * header title. Language rows are built from four parallel string arrays and fed to
 * LanguageAdapter. Tapping a language launches the app if it is installed and otherwise opens its
 * store page. Each promo button launches its app or shows that app's promo dialog. Insets pad the
 * app bar top and the scroll view bottom.
 */
package ru.prideren.englishwords.otherlangs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageProfile;

import java.util.ArrayList;
import java.util.List;

import app.res.ArrayRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.ui.LinkUtils;

import app.config.AppConfig;

import cards.CardDisplayOptions;

import app.promo.MemeglishPromoDialog;
import app.promo.SmartbookPromoDialog;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.mvp.BaseActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CollapsingHeaderView;

import app.analytics.Analytics;

/**
 * Экран со списком других языков и приложений.
 */
public class OtherLangsActivity extends BaseActivity implements LanguageAdapter.LanguageClickListener {

    /**
     * Answers whether each of the two promo apps is AVAILABLE, which is one of the two conditions
     * for showing its button.
     */
    CardDisplayOptions appInstallChecker;

    /**
     * Supplies the remote flags that must also be on for each promo to show.
     */
    RemoteConfigReader featureFlags;
    Analytics analytics;

    public static Intent createIntent(Context context) {
        return new Intent(context, OtherLangsActivity.class);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected fields are read further down in onCreate to decide the promos, so injection
        // has to come first.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_other_langs);

        CollapsingAppBarLayout appBarLayout = (CollapsingAppBarLayout) findViewById(ViewIds.other_langs_app_bar);
        CollapsingHeaderView headerView = (CollapsingHeaderView) findViewById(ViewIds.other_langs_header);
        NestedScrollView scrollView = (NestedScrollView) findViewById(ViewIds.other_langs_scroll);

        applyInsets((top, bottom) -> applyInsets(appBarLayout, scrollView, top, bottom));
        appBarLayout.setShadowView(findViewById(ViewIds.other_langs_shadow_view));
        headerView.setBackButtonClickListener(v -> goBack(v));

        // Промо приложения показываем только если оно доступно и включено в удалённой конфигурации.
        boolean showSmartbook = appInstallChecker.getSmartBookAvailability(this) == CardDisplayOptions.Availability.AVAILABLE
                && featureFlags.isSmartBookOtherLangsPromo();
        boolean showMemeglish = appInstallChecker.getMemeglishAvailability(this) == CardDisplayOptions.Availability.AVAILABLE
                && featureFlags.isMemeglishOtherLangsPromo();

        // Either promo shown gives the longer title. For example, with only the second promo shown
        // the title is other_langs_and_apps, and with neither it is other_langs.
        headerView.setTitle(showSmartbook || showMemeglish
                ? StringIds.other_langs_and_apps
                : StringIds.other_langs);

        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.other_langs_list);
        LanguageAdapter adapter = new LanguageAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(DrawableIds.line_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // The four arrays are read in step by the same index i, so each must hold at least as many
        // entries as codes, or the loop throws ArrayIndexOutOfBoundsException.
        String[] codes = getResources().getStringArray(ArrayRes.other_langs_codes);
        String[] names = getResources().getStringArray(ArrayRes.other_langs_names);
        String[] packages = getResources().getStringArray(ArrayRes.other_langs_packages);
        String[] appGalleryIds = getResources().getStringArray(ArrayRes.other_langs_app_gallery_app_ids);
        List<LanguageAdapter.LanguageItem> langList = new ArrayList<>(codes.length);
        for (int i = 0; i < codes.length; i++) {
            // A zero icon resource skips the language. With five codes where one yields 0, the
            // list shows four rows.
            int iconRes = getLanguageSortKey(codes[i]);
            if (iconRes != 0) {
                // The install label is worked out once here and stays as it is until the screen is
                // recreated.
                langList.add(new LanguageAdapter.LanguageItem(iconRes, names[i],
                        getInstallLabel(packages[i]), packages[i], appGalleryIds[i]));
            }
        }
        adapter.setItems(langList);

        // Разделитель между карточками приложений (R.id.other_apps_divider) виден только когда видны обе.
        if (showMemeglish) {
            findViewById(ViewIds.other_apps_card).setVisibility(View.VISIBLE);
            View memeglishButton = findViewById(ViewIds.memeglish_button);
            memeglishButton.setVisibility(View.VISIBLE);
            memeglishButton.setOnClickListener(this::openMemeglish);
        }
        // The shared card is made visible by whichever promo is shown, so a single promo still
        // gets its card.
        if (showSmartbook) {
            findViewById(ViewIds.other_apps_card).setVisibility(View.VISIBLE);
            if (showMemeglish) {
                findViewById(ViewIds.other_apps_divider).setVisibility(View.VISIBLE);
            }
            View smartbookButton = findViewById(ViewIds.smartbook_button);
            smartbookButton.setVisibility(View.VISIBLE);
            smartbookButton.setOnClickListener(this::openSmartbook);
        }
    }

    /**
     * An installed app is launched directly. Otherwise a promo dialog is shown, created with the
     * "other_langs" source and added under the fragment tag "smartbook".
     */
    private void openSmartbook(View view) {
        if (AppConfig.isAppInstalled("com.kursx.smartbook", this)) {
            LinkUtils.launchApp(this, "com.kursx.smartbook");
        } else {
            SmartbookPromoDialog.newInstance("other_langs").show(getSupportFragmentManager(), "smartbook");
        }
    }

    /**
     * Same flow as openSmartbook for the second promo app, with the "memeglish" dialog tag.
     */
    private void openMemeglish(View v) {
        if (AppConfig.isAppInstalled("com.memeglish.learn.english.language.words.by.memes", this)) {
            LinkUtils.launchApp(this, "com.memeglish.learn.english.language.words.by.memes");
        } else {
            MemeglishPromoDialog.newInstance("other_langs").show(getSupportFragmentManager(), "memeglish");
        }
    }

    /**
     * Despite its name, this returns the language's icon resource from LanguageProfile. The caller
     * treats 0 as "no icon" and leaves the language out.
     */
    private int getLanguageSortKey(String code) {
        return LanguageProfile.fromCode(code).getIconRes();
    }

    /**
     * Picks the installed string or the click-to-download string, depending on whether the package
     * is currently installed.
     */
    private String getInstallLabel(String packageName) {
        int labelRes = AppConfig.isAppInstalled(packageName, this)
                ? StringIds.other_langs_installed
                : StringIds.other_langs_click_to_download;
        return getString(labelRes);
    }

    @Override
    public void onOtherAppClick(String packageName, String appGalleryId) {
        // Если приложение установлено и открылось — готово, иначе открываем его страницу в магазине.
        if (AppConfig.isAppInstalled(packageName, this) && LinkUtils.launchApp(this, packageName)) {
            return;
        }
        // Reached when the app is not installed or could not be launched. This app's own package
        // and the "other_apps" label are passed along with the target's ids.
        LinkUtils.openStore(this, packageName, appGalleryId, getPackageName(), "other_apps");
    }

    /**
     * The scroll view's left, top and right padding are set to 0, and only the bottom takes the
     * inset.
     */
    private static void applyInsets(CollapsingAppBarLayout appBarLayout, NestedScrollView scrollView, int top, int bottom) {
        appBarLayout.setTopPadding(top);
        scrollView.setPadding(0, 0, 0, bottom);
    }

    private void goBack(View v) {
        onBackPressed();
    }
}
