/*
 * Holds one ConstraintLayout root; CheckoutScreenBinding keeps an instance as its walletSection
 * field.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WalletSectionBinding {

    public final ConstraintLayout root;

    public WalletSectionBinding(final ConstraintLayout root) {
        this.root = root;
    }
}
