/*
 * Binds an inflated bottom-sheet layout, whose root must itself be a ContentScrollView, to typed
 * fields. inflate builds the view tree, optionally attaches it, and hands it to bind. bind looks
 * up the one required child, the items container, and throws a NullPointerException naming its
 * resource if it is absent.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import ru.evtatia.sdk.gui.gui.GuiIds;
import ru.evtatia.sdk.gui.gui.GuiLayouts;
import ru.evtatia.sdk.gui.widget.ContentScrollView;

public final class BottomSheetDialogBinding {
  private final ContentScrollView rootView;

  public final LinearLayout itemsContainer;

  /**
   * Same object as rootView, because the layout's root is the scroll view itself.
   */
  public final ContentScrollView scrollView;

  private BottomSheetDialogBinding(ContentScrollView rootView,
      LinearLayout itemsContainer, ContentScrollView scrollView) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
    this.scrollView = scrollView;
  }

  public ContentScrollView getRoot() {
    return rootView;
  }

  public static BottomSheetDialogBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, where id still
    // holds the resource that was not found.
    missingId: {
      id = GuiIds.items_container;
      LinearLayout itemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      ContentScrollView scrollView = (ContentScrollView) rootView;

      return new BottomSheetDialogBinding(scrollView, itemsContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; attaching happens
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(GuiLayouts.ym_gui_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
