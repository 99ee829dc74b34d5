/*
 * Builds a CircularProgressView directly in a Robolectric activity. One test checks that a
 * progress of 0.005 shows the percent text as "0 %", and shows it again after setIndeterminate.
 * The other test reads the private animator field by reflection and checks that it exists only
 * while the view is the activity's content.
 */
package ru.prideren.englishwords.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * The ring spins only while it is on a window, and the first progress value switches it to
 * the percent arc.
 */
@RunWith(RobolectricTestRunner.class)
public class CircularProgressViewTest {

    @Test
    public void firstProgressBelowOnePercentShowsThePercent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularProgressView view = new CircularProgressView(activity, null);
        TextView percent = view.findViewById(ViewIds.progress_text);

        // 0.005 is half of one percent and is shown as "0 %", yet it still has to switch the view
        // to the percent display.
        view.setProgress(0.005f);
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals("0 %", percent.getText().toString());

        // The same value again after going back to the spinner
        view.setIndeterminate();
        // Repeating the same value checks that the switch back from the spinner is not skipped
        // because the progress value is unchanged.
        view.setProgress(0.005f);
        assertEquals(View.VISIBLE, percent.getVisibility());
    }

    @Test
    public void spinnerRunsOnlyOnAWindow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularProgressView view = new CircularProgressView(activity, null);
        view.setVisibility(View.VISIBLE);
        view.setIndeterminate();
        // The view is visible and indeterminate but not yet attached to a window, so no animator
        // exists yet.
        assertNull(animator(view));

        activity.setContentView(view);
        assertNotNull(animator(view));
        // Replacing the content detaches the view, which must drop the animator again.
        activity.setContentView(new View(activity));
        assertNull(animator(view));
    }

    private static Object animator(CircularProgressView view) throws ReflectiveOperationException {
        Field field = CircularProgressView.class.getDeclaredField("animator");
        field.setAccessible(true);
        return field.get(view);
    }
}
