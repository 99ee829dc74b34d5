/*
 * Sticker picker shown as a bottom sheet. onCreate injects and sets the style, onCreateDialog
 * builds the sheet with that theme, and onCreateView binds a four-column grid to one adapter that
 * lives as long as the fragment. The presenter fills the adapter through showStickers. A click
 * reads the holder's current position and passes it on.
 */
package stickers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.res.DimenRes;
import app.res.LayoutIds;
import app.res.StyleResources;
import app.res.ViewIds;
import app.ui.base.PresenterFragment;
import re.Sticker;

/**
 * Bottom sheet with a grid of stickers; a tap hands the sticker's position to the hosting
 * activity, which must implement {@link Listener}, and closes the sheet.
 */
public class StickerPickerDialog extends PresenterFragment<StickerPickerView, StickerPickerPresenter> implements StickerPickerView {

    /**
     * Implemented by the host activity. The position is the sticker's index in the list last given
     * to showStickers.
     */
    public interface Listener {
        void onStickerSelected(int position);
    }

    /**
     * Items are MATCH_PARENT wide, so each sticker cell takes a quarter of the row.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Built with the fragment, so showStickers can fill it whether or not the recycler exists yet.
     */
    private final StickerAdapter adapter = new StickerAdapter();

    public StickerPickerDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, where the presenter is created.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // getTheme returns the style set here, and onCreateDialog passes it to the sheet, so this
        // must run before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_stickers, container, false);
        RecyclerView recycler = view.findViewById(ViewIds.stickers_recycler);
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), SPAN_COUNT));
        recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void showStickers(List<Sticker> stickers) {
        adapter.setStickers(stickers);
    }

    private void onStickerClicked(int position) {
        // getActivity may be null or an activity that is not a Listener; instanceof is false for
        // both, so the choice is dropped without a crash.
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onStickerSelected(position);
        }
        dismiss();
    }

    private final class StickerAdapter extends RecyclerView.Adapter<StickerHolder> {
        private final List<Sticker> stickers = new ArrayList<>();

        /**
         * Copies into the adapter's own list, so later changes to the caller's list don't reach
         * the grid. A full refresh follows because any position may have changed.
         */
        void setStickers(List<Sticker> stickers) {
            this.stickers.clear();
            this.stickers.addAll(stickers);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Row height comes from the share bar item height, with half the item padding on every
            // side, so the sticker is drawn within the height minus twice that padding.
            int size = parent.getResources().getDimensionPixelSize(DimenRes.share_bottom_bar_item_height);
            int padding = parent.getResources().getDimensionPixelSize(DimenRes.share_bottom_bar_item_padding_half);
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new StickerHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setImageResource(stickers.get(position).getResId());
            imageView.setOnClickListener(v -> {
                // Reads the position at click time, because the bound position may be stale after
                // a data change. NO_POSITION means the holder no longer maps to an item, so the
                // click is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onStickerClicked(adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    private static final class StickerHolder extends RecyclerView.ViewHolder {
        StickerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
