/*
 * Inflates the switch-with-description layout into the parent and binds a description text view
 * and an ItemSwitchView, in that order, with a LinearLayout root. The first missing view throws a
 * NullPointerException naming its resource id.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.kassa.payments.KassaIds;
import ru.evtatia.sdk.kassa.payments.KassaLayouts;
import ru.evtatia.sdk.kassa.payments.ui.ItemSwitchView;

public final class SwitchWithDescriptionBinding {

    public final LinearLayout root;
    public final TextView description;
    public final ItemSwitchView switchView;

    public SwitchWithDescriptionBinding(final LinearLayout root,
                                        final TextView description,
                                        final ItemSwitchView switchView) {
        this.root = root;
        this.description = description;
        this.switchView = switchView;
    }

    public static SwitchWithDescriptionBinding inflate(final LayoutInflater inflater,
                                                       final ViewGroup parent) {
        // Inflated without attaching so the layout params come from parent, then added explicitly,
        // so parent may not be null.
        final View root = inflater.inflate(KassaLayouts.ym_switch_with_description_view, parent,
                false);
        parent.addView(root);
        // Looked up as descriptionView but stored in the description field; if it is missing, id
        // stays KassaIds.descriptionView and that name appears in the error.
        int id = KassaIds.descriptionView;
        final TextView descriptionView = (TextView) ViewBindings.findChildViewById(root, id);

        if (descriptionView != null) {
            id = KassaIds.switchView;
            final ItemSwitchView switchView =
                    (ItemSwitchView) ViewBindings.findChildViewById(root, id);

            if (switchView != null) {
                // Cast only after both children are found; a root of another type throws
                // ClassCastException here.
                final LinearLayout linearLayout = (LinearLayout) root;

                return new SwitchWithDescriptionBinding(linearLayout, descriptionView, switchView);
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
