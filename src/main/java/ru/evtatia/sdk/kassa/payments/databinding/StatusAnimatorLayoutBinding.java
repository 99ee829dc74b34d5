/*
 * Has the same four fields as StatusAnimatorBinding, in the same constructor order, yet is a
 * separate type, so one cannot be passed where the other is expected.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.widget.ViewAnimator;

import ru.evtatia.sdk.kassa.payments.ui.view.ErrorView;
import ru.evtatia.sdk.kassa.payments.ui.view.LoadingView;

public final class StatusAnimatorLayoutBinding {

    public final ViewAnimator animator;
    public final ErrorView errorView;
    public final LoadingView loadingView;
    public final ViewAnimator contentAnimator;

    /**
     * No null checks: each argument is stored as given, and animator and contentAnimator differ
     * only by position.
     */
    public StatusAnimatorLayoutBinding(
            final ViewAnimator animator,
            final ErrorView errorView,
            final LoadingView loadingView,
            final ViewAnimator contentAnimator
    ) {
        this.animator = animator;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.contentAnimator = contentAnimator;
    }
}
