/*
 * Reports whether a Bundle holds a key. It first sets the Bundle's class loader to the given
 * class's loader, so any values the Bundle unpacks while answering resolve through that loader.
 */
package ru.evtatia.sdk.auth.api.account.select;

import android.os.Bundle;

public final class BundleKeys {
    public static boolean bundleHasKey(Class<?> clazz, Bundle bundle, String key) {
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}
