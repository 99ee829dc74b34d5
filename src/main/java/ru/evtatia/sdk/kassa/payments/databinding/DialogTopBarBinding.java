/*
 * Inflates the dialog top bar layout, attaches it to the parent at once, then looks up the back
 * button, logo and title by id. Each lookup runs only if the previous one found its view. The
 * first miss falls through to an exception naming that id's resource. The root ConstraintLayout is
 * stored twice, as root and as topBarContainer.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.kassa.payments.KassaIds;
import ru.evtatia.sdk.kassa.payments.KassaLayouts;

public final class DialogTopBarBinding {

    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ConstraintLayout topBarContainer;
    public final ImageView logo;
    public final TextView paymentTitle;

    public DialogTopBarBinding(final ConstraintLayout root,
                               final ImageView backButton,
                               final ConstraintLayout topBarContainer,
                               final ImageView logo,
                               final TextView paymentTitle) {
        this.root = root;
        this.backButton = backButton;
        this.topBarContainer = topBarContainer;
        this.logo = logo;
        this.paymentTitle = paymentTitle;
    }

    public static DialogTopBarBinding inflate(final LayoutInflater inflater,
                                              final ViewGroup parent) {
        // Inflated without attaching and then added by hand, so parent must be non-null. The view
        // also stays attached even if a lookup below throws.
        final View root = inflater.inflate(KassaLayouts.ym_dialog_top_bar, parent, false);
        parent.addView(root);
        // id is reassigned before each lookup so that, on failure, it holds the missing one; for
        // example, if only the logo is absent, id equals KassaIds.logo when the message is built.
        int id = KassaIds.backButton;
        final ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, id);

        if (backButton != null) {
            // Cast before the logo lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view error.
            final ConstraintLayout constraintLayout = (ConstraintLayout) root;
            id = KassaIds.logo;
            final ImageView logo = (ImageView) ViewBindings.findChildViewById(root, id);

            if (logo != null) {
                id = KassaIds.paymentTitle;
                final TextView paymentTitle = (TextView) ViewBindings.findChildViewById(root, id);

                if (paymentTitle != null) {
                    // The same ConstraintLayout is passed for both root and topBarContainer.
                    return new DialogTopBarBinding(constraintLayout, backButton, constraintLayout, logo,
                            paymentTitle);
                }
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
