/*
 * Shows reviews as cards in a horizontal RecyclerView; all cards share one height but each has its
 * own width. setReviews computes these sizes up front by measuring text with StaticLayout. A first
 * pass lays out each review at a generous width to find the tallest card. A second pass
 * binary-searches, for each review, the narrowest width at which its text still fits that shared
 * height. The adapter reads the stored reviews, widths and height while binding, so reviews and
 * itemWidths must stay index-aligned.
 */
package ru.prideren.englishwords.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SortingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.prideren.data.api.premium.PremiumReview;

import app.res.DimenRes;
import ru.prideren.polishwords.R;

public class PremiumReviewsView extends FrameLayout {

    private static class ReviewViewHolder extends RecyclerView.ViewHolder {

        final StarsRatingView stars;
        final TextView userName;
        final TextView reviewText;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            stars = itemView.findViewById(R.id.premium_review_stars);
            userName = itemView.findViewById(R.id.premium_review_user_name);
            reviewText = itemView.findViewById(R.id.premium_review_text);
        }
    }

    private class ReviewsAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

        @Override
        public void onBindViewHolder(ReviewViewHolder holder, int position) {
            PremiumReview premiumReview = reviews.get(position);
            holder.stars.setStars(premiumReview.getStars());
            holder.userName.setText(premiumReview.getUserName());
            holder.reviewText.setText(premiumReview.getText());
            // Layout params are set on every bind because a recycled card still carries the
            // previous card's size.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = itemWidths.get(position);
            layoutParams.height = itemHeight;
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_premium_review, parent, false);
            return new ReviewViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }
    }

    private final ReviewsAdapter adapter = new ReviewsAdapter();
    private List<PremiumReview> reviews = Collections.emptyList();
    private List<Integer> itemWidths = Collections.emptyList();
    /**
     * Tallest card in pixels; only setReviews raises it, and nothing resets it.
     */
    private int itemHeight = 0;
    private final Paint textPaint;

    public PremiumReviewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumReviewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_premium_reviews, this);
        RecyclerView recyclerView = findViewById(R.id.premium_reviews_recycler);
        int textSize = getResources().getDimensionPixelSize(DimenRes.text_size_small);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp gap to the left of every card, the first one included.
                outRect.left = SortingUtils.dpToPx(8);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binary-searches a wrap width between 0 and maxWidth, despite the method name. If the text
     * laid out at the candidate width is taller than maxHeight, the candidate is too narrow and
     * becomes the lower bound; otherwise it becomes the upper bound. The loop stops once the
     * bounds are within 0.5px, or after 100 rounds, and returns the upper bound rounded up.
     */
    private float fitTextSize(String text, float maxWidth, float maxHeight) {
        float minSize = 0;
        float maxSize = maxWidth;
        final int maxIterations = 100;
        int iterations = 0;

        while (iterations < maxIterations) {
            float sizeCandidate = (minSize + maxSize) / 2;

            Rect size = measureText(text, sizeCandidate);

            if (size.height() > maxHeight) {
                minSize = sizeCandidate;
            } else {
                maxSize = sizeCandidate;
            }

            if (Math.abs(maxSize - minSize) < 0.5f) {
                break;
            }
            iterations++;
        }

        return (float) Math.ceil(maxSize);
    }

    /**
     * Returns the widest laid-out line and the total height when the text wraps at maxWidth.
     */
    private Rect measureText(String text, float maxWidth) {
        TextPaint sizingTextPaint = new TextPaint(textPaint);
        // Spacing multiplier 1.0, no extra spacing and no font padding, so the height is just the
        // sum of the line heights.
        StaticLayout staticLayout = new StaticLayout(text, sizingTextPaint, (int) maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        float maxLineWidth = 0;
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            float currentLineWidth = staticLayout.getLineWidth(i);
            if (currentLineWidth > maxLineWidth) {
                maxLineWidth = currentLineWidth;
            }
        }
        Rect bounds = new Rect();
        bounds.set(0, 0, (int) Math.ceil(maxLineWidth), staticLayout.getHeight());
        return bounds;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReviews(List<PremiumReview> reviews) {
        this.reviews = new ArrayList<>(reviews);
        this.itemWidths = new ArrayList<>(reviews.size());
        float padding = SortingUtils.dpToPx(16);
        float starsPartHeight = SortingUtils.dpToPx(96);
        float starsUserNameSpace = SortingUtils.dpToPx(12);
        float userNameHeight = SortingUtils.dpToPx(16);
        float screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        List<Float> nameWidths = new ArrayList<>();
        // первый проход - ищем максимальную высоту
        for (PremiumReview review : reviews) {
            // The name is measured with a 300dp wrap width. The header width is the 96dp stars
            // area plus the name width plus 16dp.
            Rect userNameRect = measureText(review.getUserName(), SortingUtils.dpToPx(300));
            float userNameWidth = userNameRect.width() + SortingUtils.dpToPx(16);
            float starsPartFullWidth = starsPartHeight + userNameWidth;
            // The text wraps at the largest of half the screen, 1dp per character, and the header
            // width. For example, on a 1080px screen at density 2.75, a 300-character text gives
            // max(540, 825) = 825px.
            float maxTextWidth = Math.max(0.5f * screenWidth, SortingUtils.dpToPx(review.getText().length()));
            maxTextWidth = Math.max(maxTextWidth, starsPartFullWidth);
            nameWidths.add(starsPartFullWidth);
            Rect textRect = measureText(review.getText(), maxTextWidth);
            // 16dp padding plus 16dp name plus 12dp gap plus text height plus 16dp padding; the
            // 0.0f term adds nothing.
            float totalHeight = padding + userNameHeight + starsUserNameSpace + 0.0f + textRect.height() + padding;
            if (totalHeight > itemHeight) {
                itemHeight = (int) totalHeight;
            }
            // This first-pass width only serves as the upper bound for the search below.
            int totalWidth = (int) (Math.max(textRect.width(), starsPartFullWidth) + padding + padding);
            itemWidths.add(totalWidth);
        }
        // второй проход - растягиваем по высоте
        for (int i = 0; i < reviews.size(); i++) {
            PremiumReview review = reviews.get(i);
            float maxTextWidth = itemWidths.get(i) - padding - padding;
            // The text height left in the shared card height. The tallest card gets back about its
            // own first-pass text width here.
            float maxTextHeight = itemHeight - padding - userNameHeight - starsUserNameSpace - padding;
            // The narrowest width at which the text fits the
            // shared card height. Taller cards can therefore be narrower.
            float minTextWidth = fitTextSize(review.getText(), maxTextWidth, maxTextHeight);
            // The width never drops below screen width divided by 2.2 (about 490px on a 1080px
            // screen) or below the header width.
            float itemWidth = Math.max(minTextWidth, screenWidth / 2.2f);
            itemWidth = Math.max(itemWidth, nameWidths.get(i));
            itemWidths.set(i, (int) (itemWidth + padding + padding));
        }
        // A full refresh is used because every card's size may have changed.
        adapter.notifyDataSetChanged();
    }
}
