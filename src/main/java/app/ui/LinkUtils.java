/*
 * Builds and opens outward links for the app: help, legal and store pages, subscription management
 * and other apps, plus small text and image helpers. Page paths combine a two-letter language
 * chosen from the device locale by localeCountryCode with the code of the current app language
 * profile. Opening goes through openUrl, which does nothing when no activity can handle the link;
 * openStore first tries a market link and falls back to a store page that depends on the current
 * AppConfig.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.catalog.Language;
import app.config.AppConfig;
import app.language.LanguageProfile;
import app.prefs.PurchasePrefs;
import app.res.StringIds;
import app.settings.options.AppLanguage;

import java.util.Locale;

public class LinkUtils {

    /**
     * appId is appended as given, with no encoding.
     */
    public static String appStoreUrl(String appId) {
        return "https://apps.apple.com/app/apple-store/id" + appId;
    }

    /**
     * E.g. "x" becomes "x.android".
     */
    public static String androidAppId(String appId) {
        return appId + ".android";
    }

    /**
     * Maps the device default locale's three-letter language, not anything from the context, to a
     * two-letter path segment; both "deu" and "ger" give "de", and any unlisted language gives
     * "en".
     */
    private static String localeCountryCode(Context context) {
        String iso3Language = Locale.getDefault().getISO3Language();
        switch (iso3Language) {
            case "deu":
            case "ger":
                return "de";
            case "fra":
                return "fr";
            case "ita":
                return "it";
            case "jpn":
                return "ja";
            case "kor":
                return "ko";
            case "rus":
                return "ru";
            case "spa":
                return "es";
            case "tur":
                return "tr";
            case "ukr":
                return "uk";
            case "zho":
                return "zh";
            default:
                return "en";
        }
    }

    /**
     * Returns false and starts nothing when the package has no launchable activity or is not
     * installed.
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage == null) {
            return false;
        }
        launchIntentForPackage.addFlags(268435456);
        context.startActivity(launchIntentForPackage);
        return true;
    }

    /**
     * A language whose lower code is "rus" forces the "ru" segment; a null language or any other
     * code falls back to the device locale mapping.
     */
    public static void openFaq(Context context, Language language) {
        String languageCode;
        if (language != null && "rus".equals(language.getLowerCode())) {
            languageCode = "ru";
        } else {
            languageCode = LinkUtils.localeCountryCode(context);
        }
        String str = LanguageProfile.forLanguage(AppLanguage.current()).getCode();
        openUrl(context, "https://learning-site.example/" + languageCode + "/" + str + "/faq");
    }

    public static void openSubscriptions(Context context, PurchasePrefs purchasePrefs) {
        // Only the GOOGLE_PLAY configuration opens a page; every other configuration does nothing.
        switch (AppConfig.current()) {
            case GOOGLE_PLAY:
                // Targets the subscription page for this package and the product id stored in
                // purchasePrefs.
                openUrl(context, "https://play.google.com/store/account/subscriptions?package=" + context.getPackageName() + "&sku=" + purchasePrefs.getBoughtProductId());
                break;
            default:
                break;
        }
    }

    /**
     * ActivityNotFoundException is swallowed, so callers get no signal when nothing can open the
     * link.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Scales down to fit within 640 by 480, keeping the aspect ratio by using the smaller of the
     * two ratios. E.g. 1280x720 gives min(0.5, 0.667) = 0.5 and a 640x360 result; a bitmap already
     * within bounds is returned as the same object.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() > 640 || bitmap.getHeight() > 480) {
            float min = Math.min(640.0f / bitmap.getWidth(), 480.0f / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * min), (int) (bitmap.getHeight() * min), true);
        }
        return bitmap;
    }

    /**
     * Non-bitmap drawables and bitmaps within bounds come back unchanged; only a larger bitmap
     * gets a new BitmapDrawable around the scaled copy.
     */
    public static Drawable scaleDrawable(Drawable drawable, Resources resources) {
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap.getWidth() <= 640 && bitmap.getHeight() <= 480) {
            return drawable;
        }
        return new BitmapDrawable(resources, scaleBitmap(bitmap));
    }

    public static void setHtmlText(TextView textView, String html) {
        // The flag form of Html.fromHtml exists only from API 24, so older devices take the
        // one-argument form.
        textView.setText(Build.VERSION.SDK_INT >= 24 ? HtmlUtils.fromHtml(html, 0) : Html.fromHtml(html));
        // Needed for links in the HTML to respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Chooses the fallback store page by AppConfig ordinal: ordinal 2 gives a page for
     * packageName, ordinal 1 gives a page for huaweiAppId or null when that id is empty, and any
     * other ordinal gives the Play Store page without referrer data. Reordering the enum changes
     * this mapping.
     */
    private static String storeUrlForFlavor(String packageName, String huaweiAppId) {
        int ordinal = AppConfig.current().ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                return "https://apps.rustore.ru/app/" + packageName;
            }
            return playStoreUrl(packageName, null, null);
        }
        if (TextUtils.isEmpty(huaweiAppId)) {
            return null;
        }
        return "https://appgallery.huawei.com/#/app/C" + huaweiAppId;
    }

    public static String privacyPolicyUrl(Context context) {
        return "https://learning-site.example/" + localeCountryCode(context) + "/" + LanguageProfile.forLanguage(AppLanguage.current()).getCode() + "/privacy";
    }

    /**
     * The referrer is added only when utmSource is nonempty, and utm_content only inside it; "="
     * and "&" are percent-encoded so the whole referrer stays one parameter value. E.g. id "a.b",
     * source "s", content "c" end with "id=a.b&referrer=utm_source%3Ds%26utm_content%3Dc".
     */
    public static String playStoreUrl(String packageName, String utmSource, String utmContent) {
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        if (!TextUtils.isEmpty(utmSource)) {
            url = url + "&referrer=utm_source%3D" + utmSource;
            if (!TextUtils.isEmpty(utmContent)) {
                url = url + "%26utm_content%3D" + utmContent;
            }
        }
        return url;
    }

    public static String quantityText(Context context, Locale locale, int resId, int quantity, Object... args) throws Resources.NotFoundException {
        // The plural form is picked from quantity by the resources' own configuration, while
        // locale only governs how args are formatted into it.
        return String.format(locale, context.getResources().getQuantityText(resId, quantity).toString(), args);
    }

    /**
     * Null gives "en"; only "es", "ru" and "uk" pass through, and every other code becomes "en".
     */
    public static String languageCode(Language language) {
        if (language == null) {
            return "en";
        }
        String code = language.getLowerCode();
        switch (code) {
            case "es":
                return "es";
            case "ru":
                return "ru";
            case "uk":
                return "uk";
            default:
                return "en";
        }
    }

    public static String supportUrl(Context context) {
        return "https://learning-site.example/" + localeCountryCode(context) + "/support";
    }

    public static String termsUrl(Context context) {
        return "https://learning-site.example/" + localeCountryCode(context) + "/" + LanguageProfile.forLanguage(AppLanguage.current()).getCode() + "/terms";
    }

    /**
     * Picks the largest unit with a count above zero: days and hours round down, minutes round up.
     * E.g. 90000 s gives 1 day, 5400 s gives 1 hour, 90 s gives 2 minutes; zero or negative
     * seconds fall to the seconds string with the raw count, and null returns null.
     */
    public static String wordShowUpText(Resources resources, Long seconds) {
        if (seconds == null) {
            return null;
        }
        int floor = (int) Math.floor(seconds.longValue() / 60.0d / 60.0d / 24.0d);
        if (floor > 0) {
            return resources.getQuantityString(StringIds.state_words_will_show_up_days, floor, Integer.valueOf(floor));
        }
        int floor2 = (int) Math.floor(seconds.longValue() / 60.0d / 60.0d);
        if (floor2 > 0) {
            return resources.getQuantityString(StringIds.state_words_will_show_up_hours, floor2, Integer.valueOf(floor2));
        }
        int ceil = (int) Math.ceil(seconds.longValue() / 60.0d);
        if (ceil <= 0) {
            return resources.getQuantityString(StringIds.state_words_will_show_up_seconds, seconds.intValue(), Integer.valueOf(seconds.intValue()));
        }
        return resources.getQuantityString(StringIds.state_words_will_show_up_minutes, ceil, Integer.valueOf(ceil));
    }

    public static void openStore(Context context, String packageName, String huaweiAppId, String utmSource, String utmContent) {
        // The market link comes from MarketLinkBuilder with the same referrer values.
        String marketUrl = MarketLinkBuilder.buildMarketUrl(packageName, utmSource, utmContent);
        Uri parse = Uri.parse(marketUrl);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(1208483840);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market link; a null or empty fallback means nothing
            // is opened.
            String storeUrlForFlavor = storeUrlForFlavor(packageName, huaweiAppId);
            if (TextUtils.isEmpty(storeUrlForFlavor)) {
                return;
            }
            openUrl(context, storeUrlForFlavor);
        }
    }
}
