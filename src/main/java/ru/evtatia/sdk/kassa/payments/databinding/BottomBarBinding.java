/*
 * Holds only a root ConstraintLayout; it binds no child views and has no inflate or bind method.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BottomBarBinding {

    public final ConstraintLayout root;

    public BottomBarBinding(final ConstraintLayout root) {
        this.root = root;
    }
}
