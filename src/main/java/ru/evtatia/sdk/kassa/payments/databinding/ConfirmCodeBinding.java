/*
 * Holds the views of a code-confirmation screen: code input, resend button, title, subtitle,
 * loading and error views, two ViewAnimators and a top bar. It is built only through its
 * eleven-argument constructor, which stores each reference as given and does no inflation or
 * lookup.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import ru.evtatia.sdk.gui.widget.ConfirmCodeInputView;
import ru.evtatia.sdk.gui.widget.text.TextCaption2View;
import ru.evtatia.sdk.gui.widget.text.TextTitle1View;
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar;
import ru.evtatia.sdk.kassa.payments.ui.FlatButtonView;
import ru.evtatia.sdk.kassa.payments.ui.view.ErrorView;
import ru.evtatia.sdk.kassa.payments.ui.view.LoadingView;

public final class ConfirmCodeBinding {

    /**
     * animator and contentAnimator share a type, so only argument position, first versus eighth,
     * separates them.
     */
    public final ViewAnimator animator;
    public final TextCaption2View subtitle;
    public final ConfirmCodeInputView codeInput;
    /**
     * container is a LinearLayout while contentContainer is a FrameLayout, so the compiler rejects
     * those two being swapped.
     */
    public final LinearLayout container;
    public final ErrorView errorView;
    public final LoadingView loadingView;
    public final FlatButtonView resendButton;
    public final ViewAnimator contentAnimator;
    public final TextTitle1View title;
    public final DialogTopBar topBar;
    /**
     * Assigned from the constructor's last parameter, which is named frameLayout there.
     */
    public final FrameLayout contentContainer;

    public ConfirmCodeBinding(
            final ViewAnimator animator,
            final TextCaption2View subtitle,
            final ConfirmCodeInputView codeInput,
            final LinearLayout container,
            final ErrorView errorView,
            final LoadingView loadingView,
            final FlatButtonView resendButton,
            final ViewAnimator contentAnimator,
            final TextTitle1View title,
            final DialogTopBar topBar,
            final FrameLayout frameLayout) {
        this.animator = animator;
        this.subtitle = subtitle;
        this.codeInput = codeInput;
        this.container = container;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.resendButton = resendButton;
        this.contentAnimator = contentAnimator;
        this.title = title;
        this.topBar = topBar;
        this.contentContainer = frameLayout;
    }
}
