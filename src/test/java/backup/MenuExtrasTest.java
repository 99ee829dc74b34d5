/*
 * Opens the main screen on its menu tab under Robolectric and taps two rows. Robolectric records
 * the intents the activity starts instead of launching them, and the test reads them back. It then
 * builds the help screen from the second intent and inspects the text view it shows.
 */
package backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.res.ViewIds;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.help.HelpActivity;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.settings.SettingsActivity;

/**
 * The menu tab's Settings item opens SettingsActivity and its Help/About item opens
 * HelpActivity, which shows the app's name, its version and tappable terms and privacy links.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuExtrasTest {

    @Test
    public void menuOpensSettingsAndHelp() {
        // Runs before the activity is built, so whatever state it sets is in place when
        // MainActivity starts.
        OnboardingDone.apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(
                RuntimeEnvironment.getApplication(), MainActivityBase.StartScreen.MENU)).setup().get();
        // Stays null if no MenuFragment is attached, and the assert below then fails with "menu
        // tab"; if there were several, the loop would keep the last one.
        MenuFragment menu = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MenuFragment) {
                menu = (MenuFragment) fragment;
            }
        }
        assertNotNull("menu tab", menu);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Drops the intents recorded while the activity was set up, so the next read returns the
        // one started by the click and not an earlier one.
        shadow.clearNextStartedActivities();

        menu.requireView().findViewById(ViewIds.main_menu_settings).performClick();
        // getNextStartedActivity also removes the intent from the recorded queue, so the next call
        // below sees only the intent from the Help/About row.
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        menu.requireView().findViewById(ViewIds.main_menu_about).performClick();
        Intent help = shadow.getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the exact intent the menu produced, so it starts with
        // whatever that intent carries.
        TextView about = Robolectric.buildActivity(HelpActivity.class, help).setup().get()
                .findViewById(ViewIds.help_text);
        String text = about.getText().toString();
        assertTrue(text, text.contains(", version 1.0.") && text.contains("support@"));
        // The cast holds only if the text was set as a Spanned. Exactly two URLSpans means the
        // terms and privacy links are the only tappable parts of the text.
        URLSpan[] links = ((Spanned) about.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        assertTrue(links[0].getURL(), links[0].getURL().endsWith("/terms"));
        assertTrue(links[1].getURL(), links[1].getURL().endsWith("/privacy"));
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would not
        // open the links.
        assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
    }
}
