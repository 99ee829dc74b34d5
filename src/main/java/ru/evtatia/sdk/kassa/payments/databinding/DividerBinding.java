/*
 * Wraps a divider View without any lookups; PaymentOptionContentBinding.bind builds one from the
 * divider it finds.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;

public final class DividerBinding {

    public final View root;

    public DividerBinding(final View root) {
        this.root = root;
    }

    public final View getRoot() {
        return root;
    }
}
