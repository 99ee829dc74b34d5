/*
 * Shows the category icons from CategoryIconProvider in a grid and tracks one optional selection
 * by icon key. Tapping an icon selects it, and tapping the selected icon clears the selection.
 * While something is selected, every other icon is dimmed to 0.3 alpha; with nothing selected, all
 * are opaque. For that reason, setSelectedIcon refreshes exactly the rows whose look changes.
 */
package ru.prideren.englishwords.addcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.catalog.CategoryIconProvider;
import app.res.LayoutIds;
import app.res.ViewIds;

import ru.prideren.englishwords.widget.CategoryIconView;

class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
  static class IconViewHolder extends RecyclerView.ViewHolder {
    final CategoryIconView iconView;

    IconViewHolder(View view) {
      super(view);
      iconView = view.findViewById(ViewIds.icon_icon);
    }
  }

  private final List<String> icons;

  private String selectedIcon;


  IconAdapter(String selectedIcon) {
    this.selectedIcon = selectedIcon;
    icons = CategoryIconProvider.getInstance().getIcons();
  }

  /**
   * The adapter position can be -1 while layout is changing, so out-of-range taps are dropped.
   */
  private void onIconClicked(IconViewHolder holder, View v) {
    int position = holder.getAdapterPosition();

    if (position < 0 || position >= icons.size()) {
      return;
    }

    if (icons.get(position).equals(selectedIcon)) {
      setSelectedIcon(null);
    } else {
      setSelectedIcon(icons.get(position));
    }
  }

  // Rebinds the items whose dimmed state changes with the new selection
  private void setSelectedIcon(String newSelectedIcon) {
    String oldSelectedIcon = selectedIcon;
    selectedIcon = newSelectedIcon;
    // Clearing the selection brightens every row except the old one. With 10 icons and the old
    // selection at index 3, this refreshes rows 0 to 2 (count 3) and 4 to 9 (count 6).
    if (oldSelectedIcon != null && newSelectedIcon == null) {
      int oldIndex = icons.indexOf(oldSelectedIcon);
      notifyItemRangeChanged(0, oldIndex);
      notifyItemRangeChanged(oldIndex + 1, icons.size() - oldIndex - 1);
    } else if (oldSelectedIcon != null) {
      int newIndex = icons.indexOf(newSelectedIcon);
      notifyItemChanged(icons.indexOf(oldSelectedIcon));
      notifyItemChanged(newIndex);
    } else {
      int selectedIndex = icons.indexOf(newSelectedIcon);
      notifyItemRangeChanged(0, selectedIndex);
      notifyItemRangeChanged(selectedIndex + 1, icons.size() - selectedIndex - 1);
    }
  }

  String getSelectedIcon() {
    return selectedIcon;
  }

  @Override
  public void onBindViewHolder(IconViewHolder holder, int position) {
    String key = icons.get(position);
    holder.iconView.setIcon(CategoryIconProvider.getInstance().getIcon(key));
    // An icon is opaque when it is the selection or when nothing is selected.
    if (key.equals(selectedIcon) || selectedIcon == null) {
      holder.iconView.setAlpha(1f);
    } else {
      holder.iconView.setAlpha(0.3f);
    }
    // The click handler reads the holder's current position when tapped, not the position at bind
    // time, so it stays correct after items move.
    holder.itemView.setOnClickListener(v -> onIconClicked(holder, v));
  }

  @Override
  public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    IconViewHolder holder = new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(
        LayoutIds.item_icon, parent, false));
    return holder;
  }

  @Override
  public int getItemCount() {
    return icons.size();
  }
}
