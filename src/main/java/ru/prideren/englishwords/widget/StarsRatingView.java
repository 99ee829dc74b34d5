/*
 * Row of five star images that shows a whole-number rating: stars 1 through num use the primary
 * text color and the rest use the hint color.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import app.res.ColorRes;
import ru.prideren.polishwords.R;

public class StarsRatingView extends LinearLayout {

    private final List<ImageView> starViews;

    public StarsRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_stars_rating, this);
        setOrientation(HORIZONTAL);
        // The list order sets the meaning of each index: index 0 is star 1, and so on.
        starViews = Arrays.asList(
                findViewById(R.id.stars_rating_star_1),
                findViewById(R.id.stars_rating_star_2),
                findViewById(R.id.stars_rating_star_3),
                findViewById(R.id.stars_rating_star_4),
                findViewById(R.id.stars_rating_star_5)
        );
    }

    public void setStars(int num) {
        for (int i = 0; i < starViews.size(); i++) {
            // For num 3, indexes 0 to 2 get textPrimary and 3 to 4 get the hint color. A num of 0
            // or less dims all five, and 5 or more fills all five.
            starViews.get(i).setColorFilter(ContextCompat.getColor(getContext(), i + 1 <= num ? ColorRes.textPrimary : ColorRes.textFieldHint));
        }
    }
}
