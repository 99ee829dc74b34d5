/*
 * Shows a fixed Promo array as region cards. One adapter instance is the click listener for every
 * row. Binding stores the row's Promo as the view tag, so onClick reads the tag to learn which
 * region was tapped and passes it to RegionClickListener.
 */
package ru.prideren.englishwords.onboarding.region;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.catalog.Promo;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder>
        implements View.OnClickListener {

    private final Promo[] regions;
    private final RegionClickListener listener;

    RegionAdapter(Promo[] regions, RegionClickListener listener) {
        this.regions = regions;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is overwritten on each bind, so a recycled row reports the region it currently
        // shows, not the one it was first created for.
        Promo region = (Promo) v.getTag();
        listener.onRegionClicked(region);
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        Promo region = regions[position];
        // getPercent is used as a drawable resource id and getBonusDays as a string resource id.
        holder.icon.setImageResource(region.getPercent());
        holder.title.setText(holder.itemView.getContext().getString(region.getBonusDays()));
        holder.itemView.setTag(region);
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RegionViewHolder holder = new RegionViewHolder(inflater.inflate(LayoutIds.item_region_card, parent, false));
        // The listener is attached once per holder at creation. Which region was tapped comes from
        // the tag, not from the holder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The array length is fixed by the constructor. An empty array shows no cards.
        return regions.length;
    }

    public interface RegionClickListener {
        void onRegionClicked(Promo region);
    }

    static class RegionViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        RegionViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIds.region_icon);
            title = (TextView) itemView.findViewById(ViewIds.region_title);
        }
    }
}
