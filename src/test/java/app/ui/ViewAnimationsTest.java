/*
 * Checks under Robolectric that hiding a view with ViewAnimations.scaleVisibility leaves the view
 * GONE once the main looper has run past the animation.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.view.View;

/**
 * A view scaled out of sight leaves the layout once the animation ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewAnimationsTest {

    @Test
    public void scaledOutViewEndsGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        ViewAnimations.scaleVisibility(view, false, false, 0.8f, 200);
        // Advances the main looper by one second so that posted animation work and its end step
        // run; the visibility is read only after that.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.GONE, view.getVisibility());
    }
}
