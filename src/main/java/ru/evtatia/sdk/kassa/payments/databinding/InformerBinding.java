/*
 * Inflates the informer layout into the parent and binds its action and message text views. It
 * fails with a NullPointerException naming the first missing id.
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

public final class InformerBinding {

    public final ConstraintLayout root;
    public final TextView action;
    public final TextView message;

    public InformerBinding(final ConstraintLayout root,
                           final TextView action, final TextView message) {
        this.root = root;
        this.action = action;
        this.message = message;
    }

    public static InformerBinding inflate(final LayoutInflater inflater,
                                          final ViewGroup parent) {
        final View root = inflater.inflate(KassaLayouts.ym_informer_view, parent, false);
        // Added to the parent before binding, so a failed lookup still leaves the inflated view
        // attached.
        parent.addView(root);
        // Lookups run action, alertImage, message; if action exists but alertImage does not, id
        // ends as KassaIds.alertImage and that resource is named in the error.
        int id = KassaIds.action;
        final TextView action = (TextView) ViewBindings.findChildViewById(root, id);

        if (action != null) {
            // The layout must contain alertImage for inflate to succeed, even after action and
            // message would be found.
            id = KassaIds.alertImage;
            final ImageView alertImage = (ImageView) ViewBindings.findChildViewById(root, id);

            if (alertImage != null) {
                id = KassaIds.message;
                final TextView message = (TextView) ViewBindings.findChildViewById(root, id);

                if (message != null) {
                    // The root must be a ConstraintLayout; otherwise this cast throws after all
                    // three lookups pass.
                    final ConstraintLayout constraintLayout = (ConstraintLayout) root;

                    return new InformerBinding(constraintLayout, action, message);
                }
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
