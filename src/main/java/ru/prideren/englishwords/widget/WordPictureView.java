/*
 * Card area for a word's picture that switches among exclusive states: picture, loading, error,
 * unselected and picture limit. Each show method sets the visibility of all seven state views
 * itself, so calls may come in any order and the last one wins; loading keeps the image view
 * visible but empty, and showPicture fades the loading views out over 300 ms. A separate hide
 * overlay covers the card and is removed by a click on it, and setWordPictureDrawable sizes the
 * image view to the drawable's aspect ratio before setting it.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DimenRes;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.LinkUtils;
import app.ui.ViewAnimations;

public class WordPictureView extends FrameLayout {

    private final ImageView pictureView;
    private final View pictureBackground;
    private final View hideOverlay;
    private final View loadingView;
    private final View loadingPlaceholder;
    private final View errorView;
    private final View unselectedView;
    private final View picturesLimitContainer;

    /**
     * Tracks the hide overlay; set by setOverlayVisible and read by the overlay click and
     * isOverlayVisible.
     */
    private boolean overlayVisible;
    /**
     * Set by enableCardBackground and not cleared here; decides whether showPicture shows
     * pictureBackground.
     */
    private boolean cardBackgroundEnabled;

    public WordPictureView(Context context) {
        this(context, null, 0);
    }

    public WordPictureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, LayoutIds.view_word_picture, this);

        pictureView = (ImageView) findViewById(ViewIds.word_card_picture_image_view);
        pictureBackground = findViewById(ViewIds.word_card_picture_background);
        loadingView = findViewById(ViewIds.loading_view);
        loadingPlaceholder = findViewById(ViewIds.loading_view_placeholder);
        errorView = findViewById(ViewIds.error_view);
        hideOverlay = findViewById(ViewIds.hide_overlay);
        unselectedView = findViewById(ViewIds.unselected_view);
        picturesLimitContainer = findViewById(ViewIds.pictures_limit_container);

        WordPictureClickListener listener = new WordPictureClickListener(this);

        // setOnClickListener below makes the image view clickable again, since
        // View.setOnClickListener turns clickable on.
        pictureView.setClickable(false);
        hideOverlay.setOnClickListener(listener);

        // Read once here and captured by the outline provider below.
        final int cornerRadius = getResources().getDimensionPixelSize(DimenRes.card_corner_radius);
        // Clipping to the outline rounds the image's corners to the card corner radius; the
        // outline is computed from the view's current size each time it is requested.
        pictureView.setClipToOutline(true);
        pictureView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    // entry point used by the click listener of the hide overlay
    public static void callHideOverlayClick(WordPictureView view, View clicked) {
        view.onHideOverlayClick(clicked);
    }

    private void onHideOverlayClick(View view) {
        // Clicks on the overlay only act while it is marked visible, and then hide it with
        // animation.
        if (overlayVisible) {
            setOverlayVisible(false, true);
        }
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    /**
     * Must be called before showPicture for the background to appear there; colors the CardView
     * with the screen background.
     */
    public void enableCardBackground() {
        cardBackgroundEnabled = true;
        CardView cardView = findViewById(ViewIds.card_view
        );
        cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.screenBackground));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (RuntimeException e) {
            // a child that fails to draw is skipped for this frame
            return false;
        }
    }

    public void setOverlayVisible(boolean visible, boolean animated) {
        // Also hides the unselected view, whatever the new overlay state.
        overlayVisible = visible;

        unselectedView.setVisibility(GONE);
        if (animated) {
            ViewAnimations.fadeVisibilityTo(hideOverlay, visible, 300, GONE);
        } else {
            // The immediate path sets alpha as well as visibility, so the overlay matches the flag
            // at once.
            hideOverlay.setAlpha(visible ? 1 : 0);
            hideOverlay.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void showPicture() {
        unselectedView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        // The loading views fade out rather than vanish, so the picture appears beneath them.
        ViewAnimations.fadeVisibilityTo(loadingView, false, 300, GONE);
        ViewAnimations.fadeVisibilityTo(loadingPlaceholder, false, 300, GONE);
        pictureView.setVisibility(VISIBLE);
        picturesLimitContainer.setVisibility(GONE);
        if (cardBackgroundEnabled) {
            pictureBackground.setVisibility(VISIBLE);
        } else {
            pictureBackground.setVisibility(GONE);
        }
    }

    public void showError() {
        unselectedView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        loadingPlaceholder.setVisibility(GONE);
        pictureView.setVisibility(GONE);
        pictureBackground.setVisibility(GONE);
        picturesLimitContainer.setVisibility(GONE);
    }

    public ImageView getImageView() {
        return pictureView;
    }

    public void showPicturesLimit() {
        unselectedView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        loadingPlaceholder.setVisibility(GONE);
        pictureView.setVisibility(GONE);
        pictureBackground.setVisibility(GONE);
        picturesLimitContainer.setVisibility(VISIBLE);
    }

    public void showLoading() {
        unselectedView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingPlaceholder.setVisibility(VISIBLE);
        // Alpha is reset because an earlier showPicture may have faded the loading view out.
        loadingView.setAlpha(1);
        // The image view stays visible but is cleared, so an old picture does not show under the
        // loading view.
        pictureView.setVisibility(VISIBLE);
        pictureView.setImageDrawable(null);
        pictureBackground.setVisibility(GONE);
        picturesLimitContainer.setVisibility(GONE);
    }

    public void showUnselected() {
        unselectedView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        loadingPlaceholder.setVisibility(GONE);
        pictureView.setVisibility(GONE);
        pictureBackground.setVisibility(GONE);
        picturesLimitContainer.setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        pictureView.setOnClickListener(l);
        errorView.setOnClickListener(l);
        unselectedView.setOnClickListener(l);
        picturesLimitContainer.setOnClickListener(l);
    }

    public void setWordPictureDrawable(Drawable drawable) {
        // A null drawable clears the image and keeps the current layout size.
        if (drawable == null) {
            pictureView.setImageDrawable(null);
            return;
        }

        Drawable scaledDrawable = LinkUtils.scaleDrawable(drawable, getResources());

        ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
        int suggestedImageWidth = scaledDrawable.getIntrinsicWidth();
        int suggestedImageHeight = scaledDrawable.getIntrinsicHeight();
        int maxWidth = pictureView.getMaxWidth();
        int maxHeight = pictureView.getMaxHeight();
        // Only a drawable smaller than both max sizes is stretched to fill the box along its
        // longer side; a larger one leaves sizing to WRAP_CONTENT.
        if (suggestedImageWidth < maxWidth && suggestedImageHeight < maxHeight) {
            if (suggestedImageHeight > suggestedImageWidth) {
                // Portrait: e.g. 100×200 with max 300×400 gives ratio 0.5, so 200 wide by 400
                // tall.
                float ratio = suggestedImageWidth / (float) suggestedImageHeight;
                layoutParams.width = (int) (maxHeight * ratio);
                layoutParams.height = maxHeight;
            } else {
                // Landscape or square: e.g. 200×100 with max 300×400 gives 300 wide by 150 tall.
                float ratio = suggestedImageHeight / (float) suggestedImageWidth;
                layoutParams.width = maxWidth;
                layoutParams.height = (int) (maxWidth * ratio);
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        pictureView.setImageDrawable(scaledDrawable);
    }
}
