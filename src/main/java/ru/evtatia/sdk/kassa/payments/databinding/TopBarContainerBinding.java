/*
 * Holds a LinearLayout root, a FrameLayout content area and a DialogTopBar, set once through the
 * constructor without any inflation or lookup.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar;

public final class TopBarContainerBinding {

    public final LinearLayout root;
    public final FrameLayout content;
    public final DialogTopBar topBar;

    public TopBarContainerBinding(final LinearLayout root,
                                  final FrameLayout content,
                                  final DialogTopBar topBar) {
        this.root = root;
        this.content = content;
        this.topBar = topBar;
    }
}
