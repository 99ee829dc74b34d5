/*
 * Opens SettingsActivity as after onboarding and checks that auto-TTS and inverted swipes start
 * off. It then taps both rows, opens the theme picker and clicks an option other than the checked
 * one. Each choice is read back from the same AppSettings that OnboardingDone returns.
 */
package ru.prideren.englishwords.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppSettings;
import app.res.ViewIds;
import app.settings.options.AutoToggle;
import ru.prideren.englishwords.OnboardingDone;

/**
 * In Settings, picking a theme, turning on auto-TTS and inverting the swipes store the
 * choices in AppSettings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsStoreThemeAutoTtsAndSwipeInversion() {
        OnboardingDone.apply();
        AppSettings settings = OnboardingDone.settings();
        AutoToggle themeBefore = settings.getNightMode();
        // Both toggles start off, so a single click must turn each one on.
        assertFalse(settings.isEnableAutoTts());
        assertFalse(settings.isInvertedSwipes());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        activity.findViewById(ViewIds.settings_auto_tts).performClick();
        activity.findViewById(ViewIds.settings_inverted_swipes).performClick();
        // Checked right after the clicks, with no looper pass in between.
        assertTrue(settings.isEnableAutoTts());
        assertTrue(settings.isInvertedSwipes());

        activity.findViewById(ViewIds.settings_theme).performClick();
        // Runs the main looper so the dialog fragment tagged "theme" is added before the lookup.
        ShadowLooper.idleMainLooper();
        SingleChoiceDialogFragment picker = (SingleChoiceDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("theme");
        assertNotNull("theme picker", picker);
        ListView options = ((AlertDialog) picker.getDialog()).getListView();
        // Picks an option other than the checked one: if position 0 is checked, 1 is clicked,
        // otherwise 0 is, so the night mode must differ afterwards.
        int other = options.getCheckedItemPosition() == 0 ? 1 : 0;
        // performItemClick takes a view, so one is made from the adapter for the chosen position;
        // the position is passed as the id too.
        options.performItemClick(options.getAdapter().getView(other, null, options), other, other);
        // Runs the looper again so the choice is handled before AppSettings is read.
        ShadowLooper.idleMainLooper();
        AutoToggle themeAfter = settings.getNightMode();
        assertFalse("theme " + themeAfter, themeAfter == themeBefore);
    }
}
