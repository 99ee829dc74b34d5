/*
 * Opens OtherLangsActivity after OnboardingDone.apply(), waits for its list, and ties the first
 * row back to the app's string arrays. The row's title is looked up in other_langs_names, and the
 * same index in other_langs_packages gives the package that the store intent must name.
 */
package ru.prideren.englishwords.otherlangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import app.res.ArrayRes;
import app.res.ViewIds;
import ru.prideren.englishwords.OnboardingDone;

/**
 * The other-languages screen lists the courses of the app's list, and a tap on a course
 * that is not installed opens its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherLanguageCoursesTest {

    @Test
    public void listsCoursesAndOpensStorePage() {
        OnboardingDone.apply();
        OtherLangsActivity activity = Robolectric.buildActivity(OtherLangsActivity.class,
                OtherLangsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.other_langs_list);
        // OnboardingDone.await returns whether the condition came true, and assertTrue checks that
        // result.
        assertTrue("courses listed", OnboardingDone.await(() -> list.getChildCount() > 0));

        String[] names = activity.getResources().getStringArray(ArrayRes.other_langs_names);
        String[] packages = activity.getResources().getStringArray(ArrayRes.other_langs_packages);
        String first = ((TextView) list.getChildAt(0).findViewById(ViewIds.language_title)).getText().toString();
        // The two arrays are parallel: a name's index in one gives the course's package in the
        // other.
        int index = Arrays.asList(names).indexOf(first);
        assertTrue("row " + first + " is a listed course", index >= 0);

        // Under Robolectric no course package is installed, so tapping the first row starts the
        // store intent.
        list.getChildAt(0).performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // startsWith leaves room for extra query parameters after the package id.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=" + packages[index]));
    }
}
