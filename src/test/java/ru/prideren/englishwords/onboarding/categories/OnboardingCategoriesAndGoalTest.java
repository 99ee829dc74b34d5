/*
 * Walks two onboarding steps on separate activity instances. OnboardingCategoriesActivity is
 * driven until it asks to start OnboardingGoalActivity, and the goal activity is then built on its
 * own, since Robolectric only records started intents. The stored state is checked between the
 * steps through CategoryRepository and at the end through AppSettings. findUncheckedRow searches
 * the view tree, depth first, for the first category row whose checkbox is clear.
 */
package ru.prideren.englishwords.onboarding.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashSet;
import java.util.Set;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;

/**
 * The user ticks a starter category, goes on, picks a daily goal and lands on the main
 * screen; the ticked categories and the goal are stored.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingCategoriesAndGoalTest {

    @Test
    public void tickedCategoriesAndGoalAreStoredThenMainOpens() {
        AppSettings settings = JobRig.provided("appSettings");
        CategoryRepository categories = JobRig.provided("categoryRepository");
        settings.setNativeLanguage(Language.ENG);

        OnboardingCategoriesActivity activity = Robolectric.buildActivity(OnboardingCategoriesActivity.class,
                OnboardingCategoriesActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), false)).setup().get();
        View list = activity.findViewById(ViewIds.categories_recycler);
        // Rows appear only after the categories load, so the test waits until an unticked row can
        // be found.
        JobRig.waitFor("category rows", () -> findUncheckedRow(list) != null);
        View row = findUncheckedRow(list);
        // The shown title is kept so the stored categories can be matched against it by their
        // English text.
        String title = ((TextView) row.findViewById(ViewIds.category_title)).getText().toString();
        ((CheckBox) row.findViewById(ViewIds.category_checkbox)).performClick();
        View next = activity.findViewById(ViewIds.button_next);
        // Next starts disabled-or-enabled by the screen's own rule; here it must be enabled once
        // one box is ticked.
        assertTrue("Next enabled after a tick", next.isEnabled());
        next.performClick();
        // Starting the goal screen is the sign that the choice has been handled, so storage is
        // checked only after this wait.
        JobRig.waitFor("goal screen", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OnboardingGoalActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Set<String> selectedTitles = new HashSet<>();
        // Each selected category's English text is collected. The ticked row's title must be among
        // them, though other categories may be selected too.
        for (Category category : categories.loadCategories().blockingGet()) {
            if (category.isSelected()) {
                selectedTitles.add(Language.ENG.getText(category));
            }
        }
        assertTrue("ticked category stored as selected: " + title, selectedTitles.contains(title));

        OnboardingGoalActivity goalActivity = Robolectric.buildActivity(OnboardingGoalActivity.class).setup().get();
        View goals = goalActivity.findViewById(ViewIds.onboarding_goal_selection);
        // The goal options are found by their shown text, and the click is sent to the text's
        // parent view.
        TextView fifteen = JobRig.findText(goals, "15");
        assertNotNull(fifteen);
        ((View) fifteen.getParent()).performClick();
        // Next on the goal screen stores the goal and starts the main screen.
        goalActivity.findViewById(ViewIds.button_next).performClick();
        JobRig.waitFor("main screen", () -> Shadows.shadowOf(goalActivity).peekNextStartedActivity() != null);
        Intent main = Shadows.shadowOf(goalActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The tapped "15" option is stored as the daily goal, read back as a Long.
        assertEquals(Long.valueOf(15L), settings.getDailyGoal());
    }

    /** A category row (one with a word count line) whose box is not ticked yet. */
    private static View findUncheckedRow(View root) {
        // A row is a view, other than the list itself, whose first word-count view sits exactly
        // two levels below it. Outer containers also contain that view deeper down, and the
        // grandparent check keeps them from matching.
        if (root.findViewById(ViewIds.category_words_count) != null && root.getId() != ViewIds.categories_recycler
                && root.findViewById(ViewIds.category_words_count).getParent().getParent() == root) {
            CheckBox box = root.findViewById(ViewIds.category_checkbox);
            // A row with no checkbox, or one already ticked, gives null without searching its
            // children, so the search goes on with the next sibling.
            return box != null && !box.isChecked() ? root : null;
        }
        // Depth first: children are searched in order, and the first match found anywhere below
        // wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findUncheckedRow(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
