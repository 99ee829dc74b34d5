/*
 * Goes through the set-up screen to a manual flashcard session. In the status dialog it picks the
 * new status and closes the dialog, makes sure a category is chosen and checks that start is
 * enabled. The start intent is captured and used to build the session screen. The "1 of N" title
 * is then parsed to get N, and one step forward and one back must show "2 of N" and then "1 of N".
 */
package ru.prideren.englishwords.browseflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.DeckKey;
import app.res.ViewIds;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupActivity;

/**
 * The user picks the new words of one category on the set-up screen, starts a manual
 * session and pages forward and back through its cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseFlashcardsTest {

    @Test
    public void browseFlashcards() {
        OnboardingDone.apply();
        BrowseFlashcardsSetupActivity setup = Robolectric.buildActivity(BrowseFlashcardsSetupActivity.class,
                BrowseFlashcardsSetupActivity.createIntent(RuntimeEnvironment.getApplication(), DeckKey.MANUAL)).setup().get();

        setup.findViewById(ViewIds.review_word_statuses_selection).performClick();
        // The dialog fragment is added asynchronously, so the test waits for its tag before
        // casting it.
        assertTrue(OnboardingDone.await(() -> setup.getSupportFragmentManager().findFragmentByTag("word_status_selection") != null));
        DialogFragment statuses = (DialogFragment) setup.getSupportFragmentManager().findFragmentByTag("word_status_selection");
        assertTrue(OnboardingDone.await(() -> statuses.getView() != null));
        // The buttons live in the dialog's own view, which is why the test waits above until that
        // view exists.
        statuses.requireView().findViewById(ViewIds.new_button).performClick();
        statuses.requireView().findViewById(ViewIds.button_done).performClick();

        RecyclerView categories = setup.findViewById(ViewIds.review_categories_categories);
        // Row 1 must be laid out and bound, not just counted, because its view holder is tapped
        // below.
        assertTrue(OnboardingDone.await(() -> categories.getAdapter().getItemCount() > 1 && categories.findViewHolderForAdapterPosition(1) != null));
        View start = setup.findViewById(ViewIds.browse_flashcards_setup_btn_start);
        // The row is tapped only while start is still disabled, so a category that is already
        // chosen is left as it is.
        if (!start.isEnabled()) {
            categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        }
        assertTrue(start.isEnabled());
        start.performClick();
        Intent browse = Shadows.shadowOf(setup).getNextStartedActivity();
        assertNotNull(browse);
        assertEquals(BrowseFlashcardsActivity.class.getName(), browse.getComponent().getClassName());

        BrowseFlashcardsActivity cards = Robolectric.buildActivity(BrowseFlashcardsActivity.class, browse).setup().get();
        TextView title = cards.findViewById(ViewIds.words_progress_title);
        assertTrue(OnboardingDone.await(() -> title.getText().toString().startsWith("1 of ")));
        // The total comes from the text after "1 of "; "1 of 12" gives 12.
        int total = Integer.parseInt(title.getText().toString().substring("1 of ".length()));
        // At least two cards are needed, or there is no second card to step forward to.
        assertTrue(total > 1);

        cards.findViewById(ViewIds.review_btn_next).performClick();
        // With a total of 12 the title must read "2 of 12" after next, and "1 of 12" again after
        // previous.
        assertTrue(OnboardingDone.await(() -> title.getText().toString().equals("2 of " + total)));
        cards.findViewById(ViewIds.review_btn_previous).performClick();
        assertTrue(OnboardingDone.await(() -> title.getText().toString().equals("1 of " + total)));
    }
}
