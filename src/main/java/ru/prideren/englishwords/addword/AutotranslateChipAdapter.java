/*
 * Shows autocomplete translations as tappable chips in a nested RecyclerView, and counts how many
 * wrapped rows a set of chips will need. setChips replaces the data and keeps two lists: a full
 * list and a visible list. A tap removes the chip from the visible list only and reports it
 * through ChipRemovedListener, so the owner can apply the chosen value. ChipItem pairs display
 * text with an arbitrary value and compares by both, which is what lets setChips ignore an
 * unchanged list. ChipRowCounter measures chips off-screen with one reused TextView to estimate
 * how many rows they wrap into.
 */
package ru.prideren.englishwords.addword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.res.DimenRes;
import app.res.LayoutIds;
import app.res.ViewIds;

public class AutotranslateChipAdapter extends RecyclerView.Adapter<AutotranslateChipAdapter.ChipViewHolder> {

    /**
     * Receives each tapped chip after it has left the list; when null, a tap only removes the
     * chip.
     */
    private ChipRemovedListener chips = null;
    /**
     * Holds the list last passed to setChips and is never shortened by taps; setChips compares
     * against it, not against the visible list.
     */
    private List<ChipItem> allChips = Collections.emptyList();
    /**
     * Backs the rows; taps remove from it, so it can be shorter than allChips.
     */
    private List<ChipItem> visibleChips = Collections.emptyList();

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_edit_word_autotranslate_chip, parent, false));
    }

    private void onChipClicked(ChipViewHolder holder, ChipItem chip, View view) {
        // The position can be NO_POSITION (-1) while the adapter is updating, so an out-of-range
        // value makes the tap a no-op.
        int adapterPos = holder.getAdapterPosition();
        if (adapterPos < 0 || adapterPos >= allChips.size())
            return;

        // The data is changed before notifying, so getItemCount already reflects the removal when
        // RecyclerView processes it.
        visibleChips.remove(adapterPos);
        notifyItemRemoved(adapterPos);
        if (chips != null)
            chips.onChipRemoved(chip);
    }

    List<ChipItem> getVisibleChips() {
        return visibleChips;
    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, int position) {
        ChipItem chip = visibleChips.get(position);
        holder.textView.setText(chip.getText());
        // The lambda captures the chip bound here, so the reported item stays right even if rows
        // shift; the position is read again on tap for the removal.
        holder.itemView.setOnClickListener(view -> onChipClicked(holder, chip, view));
    }

    @Override
    public int getItemCount() {
        return visibleChips.size();
    }

    void setChipRemovedListener(ChipRemovedListener chips) {
        this.chips = chips;
    }

    /**
     * Because the comparison uses allChips, passing the same chips again after some were tapped
     * away does nothing, and removed chips stay hidden across rebinds. Example: with chips A, B, C
     * and B tapped, setChips of A, B, C keeps showing A and C. A different list resets both lists
     * to full copies.
     */
    void setChips(List<ChipItem> chips) {
        // A null argument is treated as an empty list.
        @SuppressWarnings("unchecked") List<ChipItem> notNull = chips != null ? chips : Collections.EMPTY_LIST;
        if (notNull.equals(this.allChips))
            return;

        boolean hadChips = !visibleChips.isEmpty();
        int oldChipsCount = visibleChips.size();

        this.allChips = new ArrayList<>(notNull);
        this.visibleChips = new ArrayList<>(notNull);

        // Reports the old rows removed and then the new ones inserted, matching the swap of
        // visibleChips done just above.
        if (hadChips)
            notifyItemRangeRemoved(0, oldChipsCount);
        if (!notNull.isEmpty())
            notifyItemRangeInserted(0, notNull.size());
    }

    public interface ChipRemovedListener {
        void onChipRemoved(ChipItem chip);
    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ChipViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(ViewIds.chip_text);
        }
    }

    /**
     * Display text plus the payload it stands for; equality and hash cover both fields and
     * tolerate nulls in either.
     */
    public static class ChipItem {
        private final String text;
        private final Object value;

        ChipItem(String text, Object value) {
            this.text = text;
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        String getText() {
            return text;
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null ||
                getClass() != o.getClass())
                return false;

            ChipItem chipItem = (ChipItem)o;

            if (text != null ? !text.equals(chipItem.text) : chipItem.text != null)
                return false;
            if (value != null ? !value.equals(chipItem.value) : chipItem.value != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }

    /**
     * Creates one measuring TextView and the spacing on first use and reuses them afterwards, so
     * the Context passed to later calls is not used.
     */
    static class ChipRowCounter {
        private TextView chipView;
        private int chipSpacing;

        @SuppressLint("InflateParams")
        int countRows(List<ChipItem> chips, int containerWidth, Context context) {
            if (chips.isEmpty())
                return 0;
            if (chipView == null) {
                // Inflated without a parent, so layout params are set by hand: wrap-content width
                // and the chip_size height. The cast requires the layout's root view to be a
                // TextView.
                chipView = (TextView)LayoutInflater.from(context).inflate(LayoutIds.item_edit_word_autotranslate_chip, null);
                chipView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(DimenRes.chip_size)));

                chipSpacing = context.getResources().getDimensionPixelOffset(DimenRes.chip_spacing);
            }
            // Greedy wrap: a row starts at one spacing, and each chip adds its width plus one
            // spacing. When the next chip would reach the container width, the row is counted and
            // the chip opens a new one. Example with width 300, spacing 10 and three 100px chips:
            // 120, then 230, then 340 >= 300 closes row one and starts 110; the open row makes 2.
            int currentWidth = chipSpacing;
            int rowsCount = 0;

            for (ChipItem chip : chips) {
                chipView.setText(chip.getText());
                // UNSPECIFIED in both directions gives each chip its natural, unconstrained width.
                chipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int chipWidth = chipView.getMeasuredWidth();

                if (currentWidth + chipWidth + chipSpacing >= containerWidth) {
                    // move to new row
                    currentWidth = chipWidth + chipSpacing;
                    rowsCount += 1;
                } else
                    currentWidth += chipWidth + chipSpacing;
            }

            // Counts the last, still open row when any chip was placed on it.
            if (currentWidth > chipSpacing)
                rowsCount += 1;

            return rowsCount;
        }
    }
}
