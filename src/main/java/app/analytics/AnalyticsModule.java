/*
 * Analytics listener that forwards user properties and events to Firebase Analytics, taking its
 * FirebaseAnalytics instance from the given Context once, at construction.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnalyticsModule implements Analytics.Listener {
    private final FirebaseAnalytics firebase;

    public AnalyticsModule(Context context) {
        firebase = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onUserProperty(String name, String value) {
        firebase.setUserProperty(name, value);
    }

    @Override
    public void onEvent(String name, Map<String, ?> params) {
        // Each parameter is copied into a Bundle by its runtime type: Strings, Integers and Longs
        // keep their types, Floats and Booleans become text such as "2.5" or "true", null becomes
        // "", and anything else uses toString.
        Bundle bundle = new Bundle();
        // params must not be null; Analytics always passes a map, which is empty for plain events.
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                bundle.putString(param.getKey(), (String) param.getValue());
            } else if (param.getValue() instanceof Integer) {
                bundle.putInt(param.getKey(), (Integer) param.getValue());
            } else if (param.getValue() instanceof Long) {
                bundle.putLong(param.getKey(), (Long) param.getValue());
            } else if (param.getValue() instanceof Float) {
                bundle.putString(param.getKey(), ((Float) param.getValue()).toString());
            } else if (param.getValue() instanceof Boolean) {
                bundle.putString(param.getKey(), (Boolean) param.getValue() ? "true" : "false");
            } else if (param.getValue() == null) {
                bundle.putString(param.getKey(), "");
            } else {
                bundle.putString(param.getKey(), param.getValue().toString());
            }
        }
        firebase.logEvent(name, bundle);
    }
}
