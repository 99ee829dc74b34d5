/*
 * Draws a row of day circles, each empty, half-filled or filled according to that day's progress,
 * with an arrow below today's circle. onDraw first draws connectors between neighbouring days,
 * then the circles through drawDay, so the circles cover the connector ends. All geometry comes
 * from the measured width: room for seven circles of diameter (width - 6*DAY_WIDTH)/7, separated
 * by DAY_WIDTH, with the same value computed in onMeasure and onDraw. setData supplies the days
 * and requests a redraw, and nothing is drawn until it is called.
 */
package ru.prideren.englishwords.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;

import app.res.ArrayRes;
import app.res.ColorRes;
import app.res.DimenRes;
import app.res.DrawableIds;

import app.ui.SortingUtils;

/**
 * Displays daily streak progress as a row of weekday circles.
 */
public class StreakProgressView extends View {

    private static final float STREAK_LINE_WIDTH = SortingUtils.dpToPx(4);
    private static final float RING_STROKE_WIDTH = SortingUtils.dpToPx(2);
    /**
     * onMeasure adds ARROW_HEIGHT + ARROW_OFFSET below the circles so today's arrow fits inside
     * the view.
     */
    private static final float ARROW_HEIGHT = SortingUtils.dpToPx(24);
    private static final float ARROW_WIDTH = SortingUtils.dpToPx(24);
    private static final float ARROW_OFFSET = SortingUtils.dpToPx(1);
    /**
     * Horizontal gap between neighbouring circles; six gaps fit between seven circles.
     */
    private static final float DAY_WIDTH = SortingUtils.dpToPx(16);
    /**
     * Color resource ids, turned into color values through resolveColor each time they are used.
     */
    private static final int NORMAL_BACKGROUND = ColorRes.streakProgressNormalBackground;
    private static final int STREAK_BACKGROUND = ColorRes.streakProgressStreakBackground;
    private static final int HALF_STREAK_BACKGROUND = ColorRes.streakProgressStreakHalfBackground;
    private static final int TEXT_PRIMARY = ColorRes.textPrimary;
    private static final int TEXT_ICONS = ColorRes.textIcons;
    private final Drawable todayArrow;
    private final Drawable halfToFullLine;
    private final Drawable fullToHalfLine;
    private final Paint fillPaint = new Paint();
    private final Paint ringPaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Paint linePaint = new Paint();

    private List<Day> days;
    private String[] weekdayLabels;

    public StreakProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreakProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Labels are indexed by Day.weekdayIndex, which ranges 0 to 6 for inputs 0 to 6, so the
        // array needs seven entries.
        weekdayLabels = context.getResources().getStringArray(ArrayRes.stats_weekdays_short);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimensionPixelSize(DimenRes.text_size_small));

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(resolveColor(STREAK_BACKGROUND));
        linePaint.setStrokeWidth(STREAK_LINE_WIDTH);

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(RING_STROKE_WIDTH);
        ringPaint.setColor(resolveColor(NORMAL_BACKGROUND));

        // Tinted once here, so the arrow for any TODAY day uses the accent color.
        todayArrow = ContextCompat.getDrawable(context, DrawableIds.ic_arrow_drop_up);
        DrawableCompat.setTint(todayArrow, resolveColor(ColorRes.accent));

        halfToFullLine = ContextCompat.getDrawable(context, DrawableIds.daily_streak_gradient_line_halfstreak_to_streak);
        fullToHalfLine = ContextCompat.getDrawable(context, DrawableIds.daily_streak_gradient_line_streak_to_halfstreak);
    }

    /**
     * size is the circle diameter and left is its left edge. The top is always 0, so today's arrow
     * starts ARROW_OFFSET below the circle's bottom, inside the space onMeasure reserved.
     */
    private void drawDay(Day day, float left, float size, Canvas canvas) {

        // Progress 0 draws only a ring, values below 1 use the half-streak fill, and 1 or more the
        // streak fill. Text uses the icon color on fills and the primary color on the ring.
        boolean isEmpty = day.progress == 0;
        if (day.progress == 0) {
            ringPaint.setColor(resolveColor(NORMAL_BACKGROUND));
            textPaint.setColor(resolveColor(TEXT_PRIMARY));
        } else if (day.progress < 1) {
            fillPaint.setColor(resolveColor(HALF_STREAK_BACKGROUND));
            textPaint.setColor(resolveColor(TEXT_ICONS));
        } else {
            fillPaint.setColor(resolveColor(STREAK_BACKGROUND));
            textPaint.setColor(resolveColor(TEXT_ICONS));
        }

        if (day.status == DayStatus.TODAY) {
            todayArrow.setBounds(
                    (int) (left + size / 2 - ARROW_WIDTH / 2),
                    (int) (size + ARROW_OFFSET),
                    (int) (left + size / 2 + ARROW_WIDTH / 2),
                    (int) (size + ARROW_HEIGHT + ARROW_OFFSET));

            todayArrow.draw(canvas);
        }

        String weekdayText = weekdayLabels[day.weekdayIndex];
        if (isEmpty) {
            // The ring radius shrinks by half the stroke so the stroke stays within the same
            // diameter as a filled circle.
            canvas.drawCircle(left + size / 2, size / 2, size / 2 - RING_STROKE_WIDTH / 2, ringPaint);
        } else {
            canvas.drawCircle(left + size / 2, size / 2, size / 2, fillPaint);
        }
        // ascent is negative, so subtracting half of descent + ascent puts the text's visual
        // middle on size/2.
        canvas.drawText(weekdayText, left + size / 2,
                size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /**
     * Turns a color resource id into a color value for this view's context.
     */
    private int resolveColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (days == null) {
            return;
        }
        float left = 0;
        // Circle diameter. For example, width 400 and DAY_WIDTH 16 px give (400 - 96)/7 = 43.4 px,
        // so circles start every 59.4 px, and cellSize is the radius.
        float space = (getMeasuredWidth() - DAY_WIDTH * 6) / 7;
        float cellSize = space / 2;
        float centerY = cellSize;

        // startX is the center of the previous circle; each pass draws from it toward the center
        // of circle i and then advances by one pitch.
        float startX = cellSize;
        for (int i = 1; i < days.size(); i++) {
            Day currentDay = days.get(i);
            Day prevDay = days.get(i - 1);
            // A solid line joins two full days or two partial days, in that pair's color. It runs
            // center to center, so only the part in the gap stays visible once the circles are
            // drawn.
            if ((currentDay.isFull() && prevDay.isFull())
                    || (currentDay.isPartial() && prevDay.isPartial())) {
                if (currentDay.isFull()) {
                    linePaint.setColor(resolveColor(STREAK_BACKGROUND));
                } else {
                    linePaint.setColor(resolveColor(HALF_STREAK_BACKGROUND));
                }
                canvas.drawLine(startX, centerY, startX + space + DAY_WIDTH, centerY, linePaint);
            }
            Drawable lineDrawable = null;
            // Mixed full and partial neighbours get a gradient drawable instead, spanning the gap
            // plus STREAK_LINE_WIDTH on each side so it tucks under both circles. An empty day on
            // either side gets no connector.
            if (currentDay.isFull() && prevDay.isPartial()) {
                lineDrawable = fullToHalfLine;
            } else if (currentDay.isPartial() && prevDay.isFull()) {
                lineDrawable = halfToFullLine;
            }
            if (lineDrawable != null) {
                lineDrawable.setBounds(
                        (int) (startX + cellSize - STREAK_LINE_WIDTH),
                        (int) (centerY - STREAK_LINE_WIDTH / 2),
                        (int) (startX + cellSize + DAY_WIDTH + STREAK_LINE_WIDTH),
                        (int) (centerY + STREAK_LINE_WIDTH / 2));
                lineDrawable.draw(canvas);
            }

            startX += space + DAY_WIDTH;
        }
        for (int i = 0; i < days.size(); i++) {
            Day day = days.get(i);
            // space is passed as the diameter, matching the centers used for the connectors above.
            drawDay(day, left, space, canvas);
            left += DAY_WIDTH + space;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the circle diameter plus the room below it for the arrow. The diameter is
        // computed as in onDraw but truncated to whole pixels.
        int arrowPadding = (int) ARROW_HEIGHT + (int) ARROW_OFFSET;
        int space = (int) (getMeasuredWidth() - DAY_WIDTH * 6) / 7;

        setMeasuredDimension(getMeasuredWidth(), arrowPadding + space);
    }

    /**
     * The list itself is kept, not copied, so later changes to it show at the next redraw. Only
     * invalidate is called because the size depends on the width alone.
     */
    public void setData(List<Day> days) {
        this.days = days;
        invalidate();
    }

    public static class Day {
        final int weekdayIndex;
        final float progress;
        final boolean marked;
        final DayStatus status;

        public Day(int weekdayIndex, float progress, boolean marked, DayStatus status) {
            // Shift the index by five days, wrapping around the week
            int tmp = weekdayIndex + 5;
            // For example, index 3 becomes 1 and index 1 becomes 6; inputs 0 to 6 map onto 0 to 6.
            this.weekdayIndex = tmp >= 7 ? tmp - 7 : tmp;
            this.progress = progress;
            this.marked = marked;
            this.status = status;
        }

        /**
         * Full and partial exclude each other and both exclude zero progress, which is what leaves
         * empty days unconnected in onDraw.
         */
        boolean isFull() {
            return progress >= 1;
        }

        boolean isPartial() {
            return progress > 0 && progress < 1;
        }
    }

    public enum DayStatus {
        PAST,
        TODAY,
        FUTURE
    }
}
