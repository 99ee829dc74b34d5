package ru.prideren.englishwords;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's start, not a test (tools/start-app.sh runs it; the test run leaves it out by its name): on a
 * fresh install under Robolectric it starts the manifest's launcher activity, follows each activity that
 * the app starts by itself, and prints what each screen shows (its views' id names and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name);
        // Stops after 10 screens, or when a screen starts no activity by itself.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(activity);
            // Up to 10 s of the app's clock: the screen loads, or starts the next one by itself.
            for (int i = 0; i < 100 && shadow.peekNextStartedActivity() == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            System.out.println("SCREEN " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            // Unlike peek above, this consumes the started intent; null ends the loop.
            intent = shadow.getNextStartedActivity();
        }
    }

    /** One line a visible view with an id or a text: its class, id name and text; children indented. */
    private static void print(View view, String indent) {
        // A hidden or fully transparent view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Some ids have no resource entry name; such views are printed without one.
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = "";
            }
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + (text.isEmpty() ? "" : " \"" + text + "\""));
            // The indent deepens only under printed views, so unnamed wrapper layouts add no
            // levels.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
