/*
 * Starts OnboardingLanguageActivity with no native language stored and finds the English row by
 * the title string that LanguageProfile gives for English's code. It taps that row, then checks
 * both the stored language in AppSettings and the next started intent.
 */
package ru.prideren.englishwords.onboarding.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.catalog.Language;
import app.language.LanguageProfile;
import app.prefs.AppSettings;
import app.res.ViewIds;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivity;

/**
 * On the first onboarding screen the user taps their native language; it is stored and,
 * since the learned language has no regional variants, the categories step opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingLanguageTest {

    @Test
    public void pickedLanguageIsStoredAndCategoriesOpen() {
        AppSettings settings = JobRig.provided("appSettings");
        // Checked first, so the ENG read below can only come from the tap.
        assertFalse(settings.hasNativeLanguage());
        OnboardingLanguageActivity activity = Robolectric.buildActivity(OnboardingLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.languages_recycler);
        // The expected row text comes from the string resource LanguageProfile maps to English,
        // not from a fixed literal.
        String english = activity.getString(LanguageProfile.forCode(Language.ENG.getLowerCode()).getTitleRes());
        JobRig.waitFor("language list", () -> JobRig.findText(list, english) != null);

        // The click goes to the title's parent view, the row itself.
        TextView row = JobRig.findText(list, english);
        ((View) row.getParent()).performClick();
        // Storing the language and starting the next screen are checked only after the next intent
        // has been recorded.
        JobRig.waitFor("next screen", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Language.ENG, settings.getNativeLanguage());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingCategoriesActivity.class.getName(), next.getComponent().getClassName());
    }
}
