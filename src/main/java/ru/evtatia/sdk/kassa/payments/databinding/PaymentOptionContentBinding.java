/*
 * Binds an already inflated payment option row; it never inflates, so PaymentOptionItemBinding
 * calls bind on the item view it finds. Lookups run divider, image, options, primaryText,
 * secondaryText. Each depends on the previous one succeeding, and the first miss throws with that
 * id's resource name. The divider is wrapped in its own DividerBinding.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.kassa.payments.KassaIds;

public final class PaymentOptionContentBinding {

    public final ConstraintLayout root;
    public final DividerBinding divider;
    public final ImageView image;
    public final ImageView options;
    public final TextView primaryText;
    public final TextView secondaryText;

    public PaymentOptionContentBinding(final ConstraintLayout root,
                                       final DividerBinding divider,
                                       final ImageView image,
                                       final ImageView options,
                                       final TextView primaryText,
                                       final TextView secondaryText) {
        this.root = root;
        this.divider = divider;
        this.image = image;
        this.options = options;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * root may be any View here, but the final cast requires a ConstraintLayout, throwing
     * ClassCastException only after all five lookups succeed.
     */
    public static PaymentOptionContentBinding bind(final View root) {
        int id = KassaIds.divider;
        // Fetched as a plain View with no cast, since DividerBinding accepts any View.
        final View dividerView = ViewBindings.findChildViewById(root, id);

        if (dividerView != null) {
            // Created before the remaining lookups, so a later miss throws and this wrapper is
            // simply dropped.
            final DividerBinding divider = new DividerBinding(dividerView);
            id = KassaIds.image;
            final ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);

            if (image != null) {
                id = KassaIds.options;
                final ImageView options = (ImageView) ViewBindings.findChildViewById(root, id);

                if (options != null) {
                    id = KassaIds.primaryText;
                    final TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);

                    if (primaryText != null) {
                        id = KassaIds.secondaryText;
                        // If only secondaryText is missing, id ends as KassaIds.secondaryText and
                        // the thrown message names that resource.
                        final TextView secondaryText =
                                (TextView) ViewBindings.findChildViewById(root, id);

                        if (secondaryText != null) {
                            final ConstraintLayout constraintLayout = (ConstraintLayout) root;

                            return new PaymentOptionContentBinding(constraintLayout, divider, image,
                                    options, primaryText, secondaryText);
                        }
                    }
                }
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
