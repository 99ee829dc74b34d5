/*
 * Holds one ConstraintLayout root; CheckoutScreenBinding keeps it as its header field.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {

    public final ConstraintLayout root;

    public ConstraintRootBinding(final ConstraintLayout root) {
        this.root = root;
    }
}
