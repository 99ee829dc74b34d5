/*
 * Grid adapter that shows a fixed list of image requests as equally sized picture cells and
 * reports taps on them. Every cell is a WordPictureView sized to the given width and a height
 * derived from the picture dimension ratio. Binding hands the request to the WordPictureLoader. A
 * click maps the holder's current adapter position back to a list entry before calling the
 * OnPictureClickListener.
 */
package app.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.prideren.englishwords.widget.WordPictureView;

import app.ui.SortingUtils;
import app.ui.WordPictureLoader;
import app.res.DimenRes;
import study.ImageRequest;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    private final WordPictureLoader imageLoader;
    private final int width, height;
    private final List<ImageRequest> pictures;
    private final OnPictureClickListener listener;

    interface OnPictureClickListener {
        void onPictureClicked(ImageRequest picture);
    }

    /**
     * The list is read directly and not copied, so it must not change without notifying the
     * adapter.
     */
    PictureAdapter(List<ImageRequest> pictures, int itemWidth,
                   WordPictureLoader imageLoader, OnPictureClickListener listener,
                   Context context) {
        this.pictures = pictures;
        this.width = itemWidth;
        // Multiplying before dividing keeps integer precision. With itemWidth 300, a
        // picture_height of 200 px and a picture_width of 300 px, this gives 300 * 200 / 300 =
        // 200.
        this.height = itemWidth * context.getResources().getDimensionPixelSize(DimenRes.picture_height) /
                context.getResources().getDimensionPixelSize(DimenRes.picture_width);
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WordPictureView view = new WordPictureView(parent.getContext());
        // Cells get a fixed size, so every grid item has the same aspect regardless of the loaded
        // image.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        int padding = (int) SortingUtils.dpToPx(4);
        view.setPadding(padding, padding, padding, padding);
        PictureViewHolder viewHolder = new PictureViewHolder(view);
        // The lambda captures the holder rather than a position, so the position is read at click
        // time and stays correct after the holder is rebound.
        view.setOnClickListener(v -> onItemViewClicked(viewHolder, v));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    private void onItemViewClicked(PictureViewHolder viewHolder, View view) {
        dispatchClick(viewHolder);
    }

    private void dispatchClick(RecyclerView.ViewHolder viewHolder) {
        // getAdapterPosition can be NO_POSITION (-1) during layout changes, and then the click is ignored.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onPictureClicked(pictures.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        ImageRequest picture = pictures.get(position);
        imageLoader.showPicture(picture, holder.pictureView, null);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        final WordPictureView pictureView;

        PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always creates a WordPictureView as the
            // item view.
            pictureView = (WordPictureView) itemView;
        }
    }
}
