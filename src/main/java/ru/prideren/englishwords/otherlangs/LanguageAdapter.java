/*
 * Lists other language apps in a RecyclerView. The list starts empty, and setItems replaces it and
 * redraws every row. Each row shows an icon, a title and a subtitle. When a listener is present, a
 * tap reports the package name and appGalleryId of the item at the holder's current adapter
 * position. LanguageItem is an immutable record built by the activity.
 */
package ru.prideren.englishwords.otherlangs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.res.ViewIds;
import app.res.LayoutIds;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final LanguageClickListener listener;

    /**
     * An empty list makes getItemCount return 0 until setItems is called, so binding never runs
     * against null.
     */
    private List<LanguageItem> items = Collections.emptyList();

    LanguageAdapter(LanguageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than copying it, and notifyDataSetChanged rebinds
     * every visible row.
     */
    void setItems(List<LanguageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LanguageViewHolder(inflater.inflate(LayoutIds.item_other_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);

        // With a null listener, rows get no click handler at all. Otherwise a new handler is set
        // on each bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        }
    }

    /**
     * Reads the position at tap time instead of capturing it at bind time, so a moved row reports
     * its current item. NO_POSITION (-1), or an index beyond the list, fails the range check and
     * the tap is ignored.
     */
    private void handleItemClick(LanguageViewHolder holder, View v) {
        int adapterIndex = holder.getAdapterPosition();
        if (0 <= adapterIndex && adapterIndex < items.size()) {
            listener.onOtherAppClick(items.get(adapterIndex).packageName,
                    items.get(adapterIndex).appGalleryId);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        LanguageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIds.language_icon);
            title = (TextView) itemView.findViewById(ViewIds.language_title);
            subtitle = (TextView) itemView.findViewById(ViewIds.language_subtitle);
        }
    }

    interface LanguageClickListener {
        void onOtherAppClick(String packageName, String appGalleryId);
    }

    /**
     * The fields are private but still readable by the enclosing adapter, because this class is
     * nested inside it.
     */
    static class LanguageItem {
        private final int iconRes;
        private final String title;
        private final String subtitle;
        private final String packageName;
        private final String appGalleryId;

        LanguageItem(int iconRes, String title, String subtitle, String packageName,
                     String appGalleryId) {
            this.iconRes = iconRes;
            this.title = title;
            this.packageName = packageName;
            this.appGalleryId = appGalleryId;
            this.subtitle = subtitle;
        }
    }
}
