/*
 * Sets English as the native language, opens SearchWordActivity and types "chleb" into the toolbar
 * field. It then waits until the results list shows the row "chleb - bread" and checks that the
 * list is shown while the nothing-found view is hidden.
 */
package ru.prideren.englishwords.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;
import app.prefs.AppSettings;
import ru.prideren.englishwords.JobRig;
import ru.prideren.polishwords.R;

/**
 * Typing into the search field lists the matching built-in words with their translations.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWordsTest {
    @Test
    public void searchWords() {
        AppSettings settings = JobRig.provided("appSettings");
        // The expected row "chleb - bread" is the one shown with ENG as the native language.
        settings.setNativeLanguage(Language.ENG);

        SearchWordActivity activity = Robolectric.buildActivity(SearchWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.main_toolbar_search_view)).setText("chleb");
        RecyclerView results = activity.findViewById(R.id.main_search_word_view);
        // Results arrive after typing, so the wait repeats until the expected row text appears in
        // the list.
        JobRig.waitFor("the search results", () -> JobRig.findText(results, "chleb - bread") != null);

        assertEquals(View.VISIBLE, results.getVisibility());
        // With a match, the nothing-found view must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.main_search_nothing_found).getVisibility());
    }
}
