/*
 * Plain holder for a checkout screen's view references, filled through one 26-argument
 * constructor. It neither inflates nor looks up views, so the caller must pass every view already
 * resolved, in constructor order. Nested bindings sit beside direct widgets, and several
 * parameters share a type. The compiler therefore cannot catch many swapped arguments.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.widget.NestedScrollView;

import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextCaption1View;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView;
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar;
import ru.evtatia.sdk.kassa.payments.ui.PrimaryButtonView;
import ru.evtatia.sdk.kassa.payments.ui.SwitchWithDescriptionView;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;
import ru.evtatia.sdk.kassa.payments.ui.view.ErrorView;
import ru.evtatia.sdk.kassa.payments.ui.view.LoadingView;

public final class CheckoutScreenBinding {

    /**
     * Distinct from contentAnimator; both are ViewAnimator, and only their positions, first and
     * fifteenth, tell them apart in the constructor.
     */
    public final ViewAnimator animator;
    /**
     * switchView and saveCardSwitch share a type, so only argument position, second versus
     * eighteenth, separates them.
     */
    public final SwitchWithDescriptionView switchView;
    public final BankCardView bankCardView;
    public final FrameLayout container;
    public final NestedScrollView scrollView;
    public final ErrorView errorView;
    /**
     * itemsContainer, footer and buttonsContainer are all LinearLayout; a mix-up in constructor
     * order compiles silently.
     */
    public final LinearLayout itemsContainer;
    /**
     * title, subtitle, hint and errorText are all TextView and are told apart only by constructor
     * position.
     */
    public final TextView title;
    /**
     * header, bottomBar and walletSection are binding objects, not views; their views are reached
     * through each one's root field.
     */
    public final ConstraintRootBinding header;
    public final TextView subtitle;
    public final LoadingView loadingView;
    public final PrimaryButtonView payButton;
    public final CheckoutTextInputView emailInput;
    public final LinearLayout footer;
    public final ViewAnimator contentAnimator;
    public final TextCaption1View caption;
    /**
     * description and notice are both TextBodyView, so swapping their arguments compiles without
     * error.
     */
    public final TextBodyView description;
    public final SwitchWithDescriptionView saveCardSwitch;
    public final BottomBarBinding bottomBar;
    public final WalletSectionBinding walletSection;
    public final TextBodyView notice;
    public final TextView hint;
    public final LinearLayout buttonsContainer;
    public final TextView errorText;
    public final DialogTopBar topBar;
    /**
     * Holds a CategoryPresenter rather than a view, stored exactly like the view references.
     */
    public final CategoryPresenter secondaryBinding;

    /**
     * Every argument is stored unchecked, so a null only surfaces when that field is first used.
     */
    public CheckoutScreenBinding(
            final ViewAnimator animator,
            final SwitchWithDescriptionView switchView,
            final BankCardView bankCardView,
            final FrameLayout container,
            final NestedScrollView scrollView,
            final ErrorView errorView,
            final LinearLayout itemsContainer,
            final TextView title,
            final ConstraintRootBinding header,
            final TextView subtitle,
            final LoadingView loadingView,
            final PrimaryButtonView payButton,
            final CheckoutTextInputView emailInput,
            final LinearLayout footer,
            final ViewAnimator contentAnimator,
            final TextCaption1View caption,
            final TextBodyView description,
            final SwitchWithDescriptionView saveCardSwitch,
            final BottomBarBinding bottomBar,
            final WalletSectionBinding walletSection,
            final TextBodyView notice,
            final TextView hint,
            final LinearLayout buttonsContainer,
            final TextView errorText,
            final DialogTopBar topBar,
            final CategoryPresenter secondaryBinding
    ) {
        this.animator = animator;
        this.switchView = switchView;
        this.bankCardView = bankCardView;
        this.container = container;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.itemsContainer = itemsContainer;
        this.title = title;
        this.header = header;
        this.subtitle = subtitle;
        this.loadingView = loadingView;
        this.payButton = payButton;
        this.emailInput = emailInput;
        this.footer = footer;
        this.contentAnimator = contentAnimator;
        this.caption = caption;
        this.description = description;
        this.saveCardSwitch = saveCardSwitch;
        this.bottomBar = bottomBar;
        this.walletSection = walletSection;
        this.notice = notice;
        this.hint = hint;
        this.buttonsContainer = buttonsContainer;
        this.errorText = errorText;
        this.topBar = topBar;
        this.secondaryBinding = secondaryBinding;
    }
}
