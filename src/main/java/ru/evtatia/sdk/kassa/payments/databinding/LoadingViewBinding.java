/*
 * Inflates the loading layout into the parent and binds its text view, with a LinearLayout root. A
 * progress bar must be present first, or the method throws a NullPointerException naming the
 * missing resource.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.kassa.payments.KassaIds;
import ru.evtatia.sdk.kassa.payments.KassaLayouts;
import ru.evtatia.sdk.kassa.payments.ui.view.YmProgressBar;

public final  class LoadingViewBinding {

    public final LinearLayout root;
    public final TextBodyView textView;

    public LoadingViewBinding(final LinearLayout root,
                              final TextBodyView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static LoadingViewBinding inflate(final LayoutInflater inflater,
                                             final ViewGroup parent) {
        final View root = inflater.inflate(KassaLayouts.ym_view_loading, parent, false);
        // Attached before the lookups, so parent must be non-null and keeps the view even if
        // binding fails.
        parent.addView(root);
        int id = KassaIds.progressBar;
        // progressBar must be found for binding to continue; when absent, id stays
        // KassaIds.progressBar and its resource name appears in the error.
        final YmProgressBar progressBar = (YmProgressBar) ViewBindings.findChildViewById(root, id);

        if (progressBar != null) {
            id = KassaIds.textView;
            final TextBodyView textView = (TextBodyView) ViewBindings.findChildViewById(root, id);

            if (textView != null) {
                // Cast only after both lookups succeed; a root of another type throws
                // ClassCastException here.
                final LinearLayout linearLayout = (LinearLayout) root;

                return new LoadingViewBinding(linearLayout, textView);
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
