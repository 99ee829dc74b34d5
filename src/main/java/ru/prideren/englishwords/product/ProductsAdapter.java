/*
 * Binds a list of Item rows to RecyclerView rows and reports taps. setProducts replaces the whole
 * list and the selected index, then redraws every row. onBindViewHolder fills each row's text
 * views, hiding empty ones, and attaches a click handler that reads the holder's position at tap
 * time. In selection mode a tap moves selectedIndex and redraws; otherwise it passes the row's id
 * to the listener. getSelectedItem reads the same index, so it returns null until a valid row is
 * marked.
 */
package ru.prideren.englishwords.product;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Rows of the premium screen: one per plan, plus the optional rewarded-ad row. In selection mode a
 * tap only marks the row (the host buys the selected row later); otherwise a tap reports the
 * product at once.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    /** Told which product row was tapped (by its id). */
    public interface Listener {
        /**
         * Called with the tapped row's Item.id, but only outside selection mode and only when a
         * listener is set.
         */
        void onProductSelected(String productId);
    }

    /**
     * One row. Null texts are hidden; oldPrice is shown struck through.
     */
    public static class Item {
        public final String id;
        public final String title;
        public final String pricePerMonth;
        public final String perMonthLabel;
        public final String price;
        public final String oldPrice;
        /**
         * Shown in the row's hint view.
         */
        public final String discount;
        /**
         * Drives the row's activated state, which is separate from its selected state, so a
         * recommended row can also be the chosen one.
         */
        public final boolean recommended;
        public final boolean last;
        public final boolean first;

        public Item(String id, String title, String pricePerMonth, String perMonthLabel, String price,
                    String oldPrice, String discount, boolean recommended, boolean last, boolean first) {
            this.id = id;
            this.title = title;
            this.pricePerMonth = pricePerMonth;
            this.perMonthLabel = perMonthLabel;
            this.price = price;
            this.oldPrice = oldPrice;
            this.discount = discount;
            this.recommended = recommended;
            this.last = last;
            this.first = first;
        }
    }

    /**
     * Looks each view up once, when the row is inflated. An id absent from the layout leaves a
     * null field, which setText and the strike-through step skip.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView priceMonthly;
        final TextView hint;
        final TextView fullPrice;
        final TextView discount;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.premium_product_title);
            price = itemView.findViewById(ViewIds.premium_product_price);
            priceMonthly = itemView.findViewById(ViewIds.premium_product_price_monthly);
            hint = itemView.findViewById(ViewIds.premium_product_hint);
            fullPrice = itemView.findViewById(ViewIds.product_full_price);
            discount = itemView.findViewById(ViewIds.product_discount_description);
        }
    }

    private final boolean selectionMode;
    private final List<Item> items = new ArrayList<>();
    /**
     * -1 means no row is chosen. setProducts accepts any index, so every read checks it against
     * the list size.
     */
    private int selectedIndex = -1;
    /**
     * May stay null; taps outside selection mode are then dropped.
     */
    private Listener listener;

    public ProductsAdapter(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; selectedIndex is the row marked as chosen (-1: none).
     */
    public void setProducts(List<Item> products, int selectedIndex) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not reach the rows until the next call.
        items.clear();
        items.addAll(products);
        this.selectedIndex = selectedIndex;
        // Redraws every row because both the items and the chosen row may have changed.
        notifyDataSetChanged();
    }

    /** The chosen row, or null when none is chosen. */
    public Item getSelectedItem() {
        // The bounds check covers -1 and any out-of-range index. For example, index 3 with three
        // items gives null.
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_premium_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = items.get(position);
        setText(holder.title, item.title);
        setText(holder.price, item.price);
        // A null pricePerMonth hides the view. pricePerMonth "99" with perMonthLabel "month" shows
        // "99 / month", and with no label it shows just "99". A label without a price shows
        // nothing.
        setText(holder.priceMonthly, item.pricePerMonth == null ? null
                : item.perMonthLabel == null ? item.pricePerMonth : item.pricePerMonth + " / " + item.perMonthLabel);
        setText(holder.hint, item.discount);
        holder.itemView.setActivated(item.recommended);
        setText(holder.fullPrice, item.oldPrice);
        // The flag is ORed in on every bind. Adding it again to a recycled row changes nothing,
        // and it is never removed.
        if (holder.fullPrice != null) {
            holder.fullPrice.setPaintFlags(holder.fullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Passing null hides the discount view on every bind, whatever the item holds.
        setText(holder.discount, null);
        // Outside selection mode no row appears selected, whatever selectedIndex holds.
        holder.itemView.setSelected(selectionMode && position == selectedIndex);
        // The position is read when the click happens, so a row that moved since binding reports
        // its current index. RecyclerView's NO_POSITION (-1) is then rejected by onItemClick.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    private void onItemClick(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (selectionMode) {
            selectedIndex = position;
            // Redraws all rows so that the previous choice loses its selected state and the new
            // one gains it.
            notifyDataSetChanged();
        } else if (listener != null) {
            listener.onProductSelected(items.get(position).id);
        }
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both hide the view. The text is still
        // set, so a recycled row drops its old text.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
