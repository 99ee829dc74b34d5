/*
 * Answers read-only queries from other apps about this app. A UriMatcher maps four paths to codes
 * 1 to 4, and query builds a small in-memory MatrixCursor for each one. onCreate must run first,
 * because it injects the AppSettings and BillingState fields and reads the version name that query
 * returns later. Unmatched paths give a null cursor, and delete, update, insert and getType return
 * 0 or null without changing anything.
 */
package ru.prideren.englishwords.contentprovider;

import billing.BillingState;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import app.catalog.Language;
import app.di.DaggerComponents;
import app.di.NetworkModule;
import app.prefs.AppSettings;

/**
 * Exposes app version, the user's native language, the list of supported languages and the premium
 * plan to other apps under the "ru.prideren.polishwords.info" authority; it is read-only, so delete,
 * insert and update do nothing.
 */
public class AppInfoContentProvider extends ContentProvider {
    /**
     * Shared by all instances and filled once by the static block; a URI that matches none of its
     * paths yields NO_MATCH, which query sends to its default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    @Inject
    AppSettings userSettings;
    @Inject
    BillingState premiumStatusProvider;
    /**
     * Starts empty, so it is not null before onCreate; afterwards it holds the package's
     * versionName, or "-1" when the package lookup fails.
     */
    private String appVersion = "";

    static {
        URI_MATCHER.addURI("ru.prideren.polishwords.info", "app_version", 1);
        URI_MATCHER.addURI("ru.prideren.polishwords.info", "native_languages/current", 2);
        URI_MATCHER.addURI("ru.prideren.polishwords.info", "native_languages", 3);
        URI_MATCHER.addURI("ru.prideren.polishwords.info", "premium_status", 4);
    }

    @Override
    public boolean onCreate() {
        // Fills userSettings and premiumStatusProvider; query dereferences both, so it depends on
        // this step having run.
        DaggerComponents.builder()
                .networkModule(new NetworkModule(getContext()))
                .build()
                .injectAppInfo(this);

        try {
            // Looks up this app's own package with no flags, since only the basic PackageInfo is
            // needed to read versionName.
            appVersion = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "-1";
        }
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] as) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] as, String s, String[] as1, String s1) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                MatrixCursor versionCursor = new MatrixCursor(new String[]{"version"}, 1);
                versionCursor.addRow(new String[]{
                        appVersion
                });
                return versionCursor;
            case 2:
                // When no native language is saved, the caller gets null rather than an empty
                // cursor, so clients must check for null.
                if (!userSettings.hasNativeLanguage()) {
                    return null;
                }
                // Both code columns are filled from getLowerCode, so a client reading either
                // column gets the same value.
                MatrixCursor languagesCursor = new MatrixCursor(new String[]{"iso6392t_code", "iso6393_code"}, 1);
                languagesCursor.addRow(new String[]{
                        userSettings.getNativeLanguage().getLowerCode(),
                        userSettings.getNativeLanguage().getLowerCode()
                });
                return languagesCursor;
            case 3:
                // Adds one row per Language constant in declaration order; the capacity of 1 is
                // only a starting size, and MatrixCursor grows as rows are added.
                MatrixCursor nativeLanguagesCursor = new MatrixCursor(new String[]{"iso6392t_code", "iso6393_code"}, 1);
                Language[] languages = Language.values();
                int size = languages.length;
                for (int i = 0; i < size; ++i) {
                    Language language = languages[i];
                    nativeLanguagesCursor.addRow(new String[]{
                            language.getLowerCode(),
                            language.getLowerCode()
                    });
                }
                return nativeLanguagesCursor;
            case 4:
                MatrixCursor premiumCursor = new MatrixCursor(new String[]{"premium_status"}, 1);
                String premiumStatus;
                // Maps each listed plan to a fixed string; any other plan reports free.
                switch (premiumStatusProvider.getCurrentPlan()){
                    case SUB_1_MONTH:
                        premiumStatus = "subscription_1_month";
                        break;    
                    case SUB_3_MONTHS:
                        premiumStatus = "subscription_3_months";
                        break;    
                    case SUB_12_MONTHS:
                        premiumStatus = "subscription_12_months";
                        break;    
                    case FOREVER:
                        premiumStatus = "forever";
                        break;    
                    case FOREVER_ALL_LANGS:
                        premiumStatus = "forever_all_langs";
                        break;    
                    case FREE_TRIAL:
                        premiumStatus = "free_trial";
                        break;    
                    
                    default:
                        premiumStatus = "free";
                        break;
                }
                premiumCursor.addRow(new String[]{
                        premiumStatus
                });
                return premiumCursor;
            default:
                return null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentvalues, String s, String[] as) {
        return 0;
    }
}
