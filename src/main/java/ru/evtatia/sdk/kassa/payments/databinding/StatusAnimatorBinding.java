/*
 * Holds an outer animator, error and loading views, and a content animator, set once through the
 * constructor. It does no inflation or lookup.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.widget.ViewAnimator;

import ru.evtatia.sdk.kassa.payments.ui.view.ErrorView;
import ru.evtatia.sdk.kassa.payments.ui.view.LoadingView;

public final class StatusAnimatorBinding {

    public final ViewAnimator animator;
    public final ErrorView errorView;
    public final LoadingView loadingView;
    /**
     * Same ViewAnimator type as animator, so the constructor tells them apart only by position,
     * first versus fourth.
     */
    public final ViewAnimator contentAnimator;

    public StatusAnimatorBinding(final ViewAnimator animator,
                                 final ErrorView errorView,
                                 final LoadingView loadingView,
                                 final ViewAnimator contentAnimator) {
        this.animator = animator;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.contentAnimator = contentAnimator;
    }
}
