/*
 * Inflates a payment option item into the parent, binds its delete icon, then hands the nested
 * item view to PaymentOptionContentBinding.bind. Because there are two levels of lookup, there are
 * two sources of the missing-view exception. This method throws for delete or item, and bind
 * throws for the item's own children.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.kassa.payments.KassaIds;
import ru.evtatia.sdk.kassa.payments.KassaLayouts;

public final class PaymentOptionItemBinding {

    public final FrameLayout root;
    public final ImageView delete;
    public final PaymentOptionContentBinding item;

    public PaymentOptionItemBinding(final FrameLayout root,
                                    final ImageView delete,
                                    final PaymentOptionContentBinding item) {
        this.root = root;
        this.delete = delete;
        this.item = item;
    }

    public static PaymentOptionItemBinding inflate(final LayoutInflater inflater,
                                                   final ViewGroup parent) {
        final View root = inflater.inflate(KassaLayouts.ym_item_payment_option, parent, false);
        // Attached before binding, so parent must be non-null and keeps the view if any lookup,
        // here or in bind, throws.
        parent.addView(root);
        int id = KassaIds.delete;
        final ImageView delete = (ImageView) ViewBindings.findChildViewById(root, id);

        if (delete != null) {
            id = KassaIds.item;
            // Fetched as a plain View because bind does its own lookups and root cast on it.
            final View itemView = ViewBindings.findChildViewById(root, id);

            if (itemView != null) {
                // A missing child inside the item throws from bind with that child's id, not from
                // the error path below.
                final PaymentOptionContentBinding item = PaymentOptionContentBinding.bind(itemView);
                // The outer root must be a FrameLayout; this cast runs only after the nested
                // binding succeeds.
                final FrameLayout frameLayout = (FrameLayout) root;

                return new PaymentOptionItemBinding(frameLayout, delete, item);
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
