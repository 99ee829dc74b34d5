/*
 * Draws progress towards a goal as an arc split into rounded segments: either a near-full ring
 * with a gap at the bottom, or an arch across the top of the view. setProgress records progress
 * and total and clears the dirty flag. The next onDraw then calls layoutSegments, which derives
 * the radius and angles from the measured size and style and builds one closed Path per segment
 * through buildSegmentPath. onDraw paints completed segments with the highlight paint and the
 * rest, or the whole track, with the background paint. onMeasure fixes the aspect ratio that this
 * geometry relies on.
 */
package ru.prideren.englishwords.stats;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.StyleableRes;

import app.ui.SortingUtils;

/**
 * Displays progress towards a goal as a segmented arc.
 */
public class GoalProgressView extends View {

    enum Style {
        CIRCULAR(0),
        HALF_CIRCULAR(1);

        private final int value;

        Style(int value) {
            this.value = value;
        }

        /**
         * Maps the integer gpv_style attribute to a style. Any value other than 0 or 1 falls back
         * to HALF_CIRCULAR, which is also the attribute default.
         */
        static Style fromValue(int value) {
            for (Style style : values()) {
                if(style.value == value) {
                    return style;
                }
            }
            return HALF_CIRCULAR;
        }
    }

    /**
     * Radius of the rounded corners at both ends of every segment; each corner is a 90 degree arc
     * of this radius.
     */
    private static final float capRadius = SortingUtils.dpToPx(2);

    /**
     * Ring thickness. layoutSegments overwrites it with 3dp for the circular style, and that value
     * stays for later layouts.
     */
    private float strokeWidth = SortingUtils.dpToPx(4);
    private final Path arcPath = new Path();
    private final Paint backgroundPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final RectF arcRect = new RectF();
    /**
     * One path per goal unit, or a single path when singleSegment is set; replaced on every
     * layoutSegments call.
     */
    private Path[] segmentPaths;
    private Style style;
    /**
     * False means the segment paths must be rebuilt before drawing. It starts false, setProgress
     * resets it to false, and onDraw sets it true after layout, so paths are rebuilt at most once
     * per progress change.
     */
    private boolean dirty;
    private float radius;
    private float innerRadius;
    private int progress;
    private int total;
    /**
     * Set when total exceeds 30. The arc is then drawn as one continuous bar proportional to
     * progress instead of one piece per unit.
     */
    private boolean singleSegment;

    public GoalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read without a default style resource, so unset values fall back to the
        // defaults passed to each getter below.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.GoalProgressView, 0, 0);

        int style = ta.getInt(StyleableRes.GoalProgressView_gpv_style, Style.HALF_CIRCULAR.value);
        this.style = Style.fromValue(style);

        int highlightSegmentColor = ta.getColor(StyleableRes.GoalProgressView_gpv_highlight_segment_color,
                ContextCompat.getColor(getContext(), ColorRes.accent));

        int segmentColor = ta.getColor(StyleableRes.GoalProgressView_gpv_background_segment_color,
                ContextCompat.getColor(getContext(), ColorRes.dailyGoalProgressBackground));

        ta.recycle();

        backgroundPaint.setColor(segmentColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        highlightPaint.setColor(highlightSegmentColor);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
    }

    private void layoutSegments() {
        float width = getMeasuredWidth();
        // Height of the half-circular arch: the outer arc's two ends land exactly this far down at
        // the left and right edges, one stroke width above the bottom.
        float height = getMeasuredHeight() - strokeWidth;
        float gapAngle;

        float leftAngle;
        float arcAngle;

        // A 16 degree gap centered on 90 degrees, which is the bottom in Android's
        // clockwise-from-3-o'clock angles. The arc therefore runs 344 degrees, from 98 to 442,
        // passing over the top.
        if (style == Style.CIRCULAR) {
            strokeWidth = SortingUtils.dpToPx(3);
            gapAngle = 16;
            arcAngle = 360 - gapAngle;
            leftAngle = 90 + gapAngle / 2;
            radius = width / 2;
        } else {
            // Radius of the circle whose arc spans the full width at the given height
            radius = (width * width / 4 + height * height) / (2 * height);
            // Half the arc angle is atan of half the chord over the distance from center to chord.
            // For example, width 200 and height 96 give a radius of about 100.08 and an arc of
            // about 175.3 degrees, centered on 270 (straight up), so it starts near 182.3.
            arcAngle = 2 * (float) (Math.atan((width / 2) / (radius - height)) / (Math.PI / 180));
            leftAngle = 270 - (arcAngle / 2);
            gapAngle = 2;
        }

        // innerRadius only positions the cap centers; the inner edge itself is drawn by insetting
        // the outer rectangle by strokeWidth, which gives the same radius.
        innerRadius = radius - strokeWidth;

        float rightAngle = leftAngle + arcAngle;

        float startAngle = leftAngle;
        float endAngle = rightAngle;

        // arcPath is the whole unsegmented arc, used as the background track.
        buildSegmentPath(arcPath, startAngle, endAngle);

        if(!singleSegment) {
            segmentPaths = new Path[total];
            for (int i = 0; i < total; i++) {
                segmentPaths[i] = new Path();
            }

            // Each segment gets an equal share of the arc after subtracting total - 1 gaps, and
            // leftAngle is reused to hold that span. For example, the circular style with total 10
            // gives (344 - 9*16)/10 = 20 degrees per segment.
            leftAngle = (endAngle - startAngle - gapAngle * (total - 1)) / total;
            for (int i = 0; i < total; i++) {
                buildSegmentPath(segmentPaths[i], startAngle, startAngle + leftAngle);
                startAngle = (startAngle + (leftAngle + gapAngle));
            }
        } else {
            segmentPaths = new Path[1];
            segmentPaths[0] = new Path();
            // One path from the start angle covering progress/total of the arc. For example,
            // circular with progress 20 of 40 ends at 98 + 344*0.5 = 270. Because setProgress
            // clamps progress, this never passes the arc's end.
            leftAngle = (endAngle - startAngle) * ((float) progress / total) + startAngle;
            buildSegmentPath(segmentPaths[0], startAngle, leftAngle);
        }

    }

    /**
     * Builds a closed band strokeWidth thick between the two angles, with rounded corners. It
     * traces the outer arc forward, a quarter-circle cap at each end corner, the inner arc
     * backward, then the two start corners. Angles are degrees clockwise from the positive x axis
     * around the center (width/2, radius).
     */
    private void buildSegmentPath(Path path, float startAngle, float endAngle) {
        float angle = endAngle - startAngle;
        float width = getMeasuredWidth();
        float leftX;
        float leftY;
        // rewind clears the previous contour while keeping the path's internal storage for reuse,
        // since paths are rebuilt on each layout.
        path.rewind();
        arcRect.set(width / 2 - radius, 0, width / 2 + radius, radius * 2);
        // forceMoveTo starts a new contour at the arc start instead of joining a line from an
        // earlier point.
        path.arcTo(arcRect, startAngle, angle, true);

        if(endAngle < 270) {
            // The cap center lies at distance radius - capRadius along endAngle. The square root
            // gives that distance times |cos|, and the branch supplies the sign: left of center
            // below 270, right from 270 on. This matches cosine for the 90 to 450 degree range
            // these angles stay in.
            leftX = width / 2 - (float)Math.sqrt(
                    (radius - capRadius) * (radius - capRadius) * (1- Math.sin((endAngle - 180) * (Math.PI / 180)) * Math.sin((endAngle - 180) * (Math.PI / 180))));
        } else {
            leftX = width / 2 + (float)Math.sqrt(
                    (radius - capRadius) * (radius - capRadius) * (1- Math.sin((360 - endAngle) * (Math.PI / 180)) * Math.sin((360 - endAngle) * (Math.PI / 180))));
        }

        // Since sin(360 - a) = -sin(a), this places the cap center at radius + d*sin(a), the y
        // coordinate in the y-down canvas.
        leftY = (float)(radius - ((radius - capRadius) * Math.sin(((360 - endAngle) * (Math.PI / 180)))));
        arcRect.set(leftX - capRadius, leftY - capRadius, leftX + capRadius, leftY + capRadius);
        // Each 90 degree cap turns the outline from one edge toward the other; arcTo without
        // forceMoveTo joins it to the current point with a line.
        path.arcTo(arcRect, endAngle, 90);

        if(endAngle < 270) {
            leftX = width / 2 - (float)Math.sqrt(
                    (innerRadius + capRadius) * (innerRadius + capRadius) * (1- Math.sin((endAngle - 180) * (Math.PI / 180)) * Math.sin((endAngle - 180) * (Math.PI / 180))));
        } else {
            leftX = width / 2 + (float)Math.sqrt(
                    (innerRadius + capRadius) * (innerRadius + capRadius) * (1- Math.sin((360 - endAngle) * (Math.PI / 180)) * Math.sin((360 - endAngle) * (Math.PI / 180))));
        }

        leftY = (float)(radius - ((innerRadius + capRadius) * Math.sin(((360 - endAngle) * (Math.PI / 180)))));
        arcRect.set(leftX - capRadius, leftY - capRadius, leftX + capRadius, leftY + capRadius);
        path.arcTo(arcRect, endAngle + 90, 90);

        arcRect.set(width / 2 - radius, 0, width / 2 + radius, radius * 2);
        // Insetting by strokeWidth on each side leaves radius - strokeWidth, the inner edge, which
        // the negative sweep traces back from end to start.
        arcRect.inset(strokeWidth, strokeWidth);
        path.arcTo(arcRect, endAngle, -angle);

        // The start corners use the same left/right rule as the end corners, decided once here for
        // both caps.
        int startAngleSign = Float.compare(startAngle, 270);

        if(startAngleSign < 0) {
            leftX = width / 2 - (float)Math.sqrt(
                    (innerRadius + capRadius) * (innerRadius + capRadius) * (1- Math.sin((startAngle - 180) * (Math.PI / 180)) * Math.sin((startAngle - 180) * (Math.PI / 180))));
        } else {
            leftX = width / 2 + (float)Math.sqrt(
                    (innerRadius + capRadius) * (innerRadius + capRadius) * (1- Math.sin((360 - startAngle) * (Math.PI / 180)) * Math.sin((360 - startAngle) * (Math.PI / 180))));
        }

        leftY = (float)(radius - ((innerRadius + capRadius) * Math.sin(((360 - startAngle) * (Math.PI / 180)))));
        arcRect.set(leftX - capRadius, leftY - capRadius, leftX + capRadius, leftY + capRadius);
        path.arcTo(arcRect, startAngle + 180, 90);

        if(startAngleSign < 0) {
            leftX = width / 2 - (float)Math.sqrt(
                    (radius - capRadius) * (radius - capRadius) * (1- Math.sin((startAngle - 180) * (Math.PI / 180)) * Math.sin((startAngle - 180) * (Math.PI / 180))));
        } else {
            leftX = width / 2 + (float)Math.sqrt(
                    (radius - capRadius) * (radius - capRadius) * (1- Math.sin((360 - startAngle) * (Math.PI / 180)) * Math.sin((360 - startAngle) * (Math.PI / 180))));
        }

        leftY = (float)(radius - ((radius - capRadius) * Math.sin(((360 - startAngle) * (Math.PI / 180)))));
        arcRect.set(leftX - capRadius, leftY - capRadius, leftX + capRadius, leftY + capRadius);
        path.arcTo(arcRect, startAngle + 270, 90);

        path.close();
    }

    /**
     * Progress above total is clamped, so setProgress(7, 5) shows 5 of 5. Clearing dirty forces
     * layoutSegments on the next draw, because the segment count and shape depend on total.
     */
    public void setProgress(int progress, int total) {
        this.progress = progress;
        this.total = total;
        if(progress > total) {
            this.progress = total;
        }
        // Total 31 or more switches to one proportional path; total 30 still gets 30 separate
        // pieces.
        singleSegment = total > 30;
        dirty = false;
        invalidate();
    }

    /*
     * Lays out the segments on the first draw after a change, then draws them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!dirty) {
            layoutSegments();
            dirty = true;
        }

        switch (style) {
            case CIRCULAR:
                // In the circular style the full track is painted only in single-segment mode.
                // Otherwise each unit path is painted in just one color, so the gaps between
                // segments stay empty.
                if(singleSegment) {
                    canvas.drawPath(arcPath, backgroundPaint);
                    for(int i = 0; i < segmentPaths.length; i++) {
                        canvas.drawPath(segmentPaths[i], highlightPaint);
                    }
                } else {
                    for (int i = 0; i < progress; i++) {
                        canvas.drawPath(segmentPaths[i], highlightPaint);
                    }
                    for (int i = progress; i < segmentPaths.length; i++) {
                        canvas.drawPath(segmentPaths[i], backgroundPaint);
                    }
                }
                break;
            case HALF_CIRCULAR:
                // The half-circular style always paints the whole track first, so gaps between
                // highlighted segments show the background color. The bound on segmentPaths.length
                // keeps single-segment mode, which has one path, from indexing past it.
                canvas.drawPath(arcPath, backgroundPaint);
                for (int i = 0; i < progress && i < segmentPaths.length; i++) {
                    canvas.drawPath(segmentPaths[i], highlightPaint);
                }
                break;
        }
    }

    /*
     * Forces a square size for the circular style and a half-width height for the half-circular one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        switch (style) {
            case CIRCULAR:
                // The square side is the measured height, so the width offered by the parent is
                // ignored; layoutSegments then uses half of that width as the radius.
                setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
                break;
            case HALF_CIRCULAR:
                // Integer division: a 301 px wide view gets 150 px of height, which layoutSegments
                // then reduces by the stroke to get the arch height.
                setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
                break;
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it here. Only the paint changes,
     * so no new layout is needed.
     */
    public void setBackgroundSegmentColor(int backgroundSegmentColor) {
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), backgroundSegmentColor));
        invalidate();
    }

    public void setHighlightSegmentColor(int highlightSegmentColor) {
        highlightPaint.setColor(ContextCompat.getColor(getContext(), highlightSegmentColor));
        invalidate();
    }
}
