/*
 * Builds a market: details URI for a package.
 */
package app.ui;

import android.text.TextUtils;

public class MarketLinkBuilder {
    public static String buildMarketUrl(String pkg, String source, String content) {
        String result = "market://details?id=" + pkg;
        if (!TextUtils.isEmpty(source)) {
            // %3D and %26 keep the utm pairs inside one referrer value; content is added only when
            // source is set.
            result = result + "&referrer=utm_source%3D" + source;
            if (!TextUtils.isEmpty(content)) {
                result = result + "%26utm_content%3D" + content;
            }
        }
        return result;
    }
}
