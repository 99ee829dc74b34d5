/*
 * Shows languages as a clickable list and reports the tapped row's Language to a listener. Each
 * row view gets the adapter itself as its click listener when it is created. Binding stores the
 * row's LanguageItem in the view tag, and onClick reads it back. LanguageItem pairs a language
 * with its icon and title resource ids.
 */
package ru.prideren.englishwords.onboarding.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> implements View.OnClickListener {

    public interface LanguageClickListener {

        void onLanguageClick(Language language);
    }

    private final List<LanguageItem> items;
    private final LanguageClickListener listener;

    LanguageAdapter(List<LanguageItem> items, LanguageClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LanguageViewHolder holder = new LanguageViewHolder(layoutInflater.inflate(LayoutIds.item_language_linear, parent,
                false));
        // One shared listener serves every holder. The row comes from the tag set in
        // onBindViewHolder, so a recycled view always reports the item last bound to it.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        // titleRes is a string resource id, resolved with the row view's context.
        holder.title.setText(holder.itemView.getContext().getString(item.titleRes));
        holder.itemView.setTag(item);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Casts the tag back to LanguageItem and passes only its language on, so the listener never
     * sees resource ids.
     */
    @Override public void onClick(View v) {
        LanguageItem item = (LanguageItem) v.getTag();
        listener.onLanguageClick(item.language);
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        LanguageViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding doesn't search the view tree again.
            icon = itemView.findViewById(ViewIds.language_icon);
            title = itemView.findViewById(ViewIds.language_title);
        }
    }

    /**
     * Row model whose fields the enclosing adapter reads directly; none of them changes after
     * construction.
     */
    static class LanguageItem {

        private final Language language;
        private final int iconRes;
        private final int titleRes;

        LanguageItem(Language language, int iconRes, int titleRes) {
            this.language = language;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
