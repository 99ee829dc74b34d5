/*
 * Inflates the error view layout, attaches it to the parent immediately, and binds its button,
 * icon, message and title in that order. A missing view stops the chain and throws a
 * NullPointerException naming the id that failed. The root is cast to ConstraintLayout only after
 * all four views are found.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.gui.widget.button.FlatButtonView;
import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextTitle2View;
import ru.evtatia.sdk.kassa.payments.KassaIds;
import ru.evtatia.sdk.kassa.payments.KassaLayouts;

public final class ErrorViewBinding {

    public final ConstraintLayout root;
    /**
     * This FlatButtonView comes from the gui widget package, not the kassa ui class of the same
     * name that ConfirmCodeBinding imports.
     */
    public final FlatButtonView button;
    public final ImageView icon;
    public final TextBodyView message;
    public final TextTitle2View title;

    public ErrorViewBinding(final ConstraintLayout root,
                            final FlatButtonView button,
                            final ImageView icon, final TextBodyView message,
                            final TextTitle2View title) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.message = message;
        this.title = title;
    }

    public static ErrorViewBinding inflate(final LayoutInflater inflater,
                                           final ViewGroup parent) {
        final View root = inflater.inflate(KassaLayouts.ym_view_error, parent, false);
        // Attached before the lookups, so on a missing view the parent keeps the unbound layout
        // while the exception propagates.
        parent.addView(root);
        // id tracks the current lookup; with only message missing, id is KassaIds.message, and
        // getResourceName turns it into that resource's full name for the message.
        int id = KassaIds.button;
        final FlatButtonView button = (FlatButtonView) ViewBindings.findChildViewById(root, id);

        if (button != null) {
            id = KassaIds.icon;
            final ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);

            if (icon != null) {
                id = KassaIds.message;
                final TextBodyView message = (TextBodyView) ViewBindings.findChildViewById(root, id);

                if (message != null) {
                    id = KassaIds.title;
                    final TextTitle2View title =
                            (TextTitle2View) ViewBindings.findChildViewById(root, id);

                    if (title != null) {
                        // Cast last, so a wrong root type throws ClassCastException only after
                        // every child has been found.
                        final ConstraintLayout constraintLayout = (ConstraintLayout) root;

                        return new ErrorViewBinding(constraintLayout, button, icon, message, title);
                    }
                }
            }
        }

        // Reached only on a miss; getResourceName itself throws Resources.NotFoundException if id
        // does not name a resource.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
