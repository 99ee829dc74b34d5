/*
 * Drives the app's content providers through the application's ContentResolver, the way another
 * app would, after OnboardingDone.apply() has run. The info authority is only read. The categories
 * authority gets one insert, and the word insert then names that category by its id. The ext_words
 * partner path is inserted into, listed, deleted from and listed again in that order, so each
 * group of assertions relies on the steps before it.
 */
package ru.prideren.englishwords.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.catalog.WordStatus;
import ru.prideren.englishwords.OnboardingDone;

/**
 * Another app reads the app's info, creates a category and imports, lists and marks learned
 * a word of its own through the three providers.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentProvidersTest {

    @Test
    public void callerAppUsesTheProviders() {
        // The current-language query below expects "eng", which rests on the state this call
        // leaves stored.
        OnboardingDone.apply();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        // Each cursor is opened in try-with-resources so it closes even when an assertion inside
        // fails. moveToFirst returning false would mean the provider gave back no row.
        try (Cursor version = resolver.query(Uri.parse("content://ru.prideren.polishwords.info/app_version"), null, null, null, null)) {
            assertTrue(version.moveToFirst());
            assertNotNull(version.getString(version.getColumnIndexOrThrow("version")));
        }
        try (Cursor language = resolver.query(Uri.parse("content://ru.prideren.polishwords.info/native_languages/current"), null, null, null, null)) {
            assertTrue(language.moveToFirst());
            // The language is reported by its three-letter code, which for English is "eng".
            assertEquals("eng", language.getString(language.getColumnIndexOrThrow("iso6392t_code")));
        }
        try (Cursor languages = resolver.query(Uri.parse("content://ru.prideren.polishwords.info/native_languages"), null, null, null, null)) {
            // More than one row shows that this path lists the languages that can be chosen, not
            // just the current one.
            assertTrue(languages.getCount() > 1);
        }
        try (Cursor premium = resolver.query(Uri.parse("content://ru.prideren.polishwords.info/premium_status"), null, null, null, null)) {
            assertTrue(premium.moveToFirst());
            assertNotNull(premium.getString(premium.getColumnIndexOrThrow("premium_status")));
        }

        // This id is the one the word below puts in category_id.
        ContentValues category = new ContentValues();
        category.put("id", "partner_kitchen");
        category.put("name_eng", "Kitchen");
        // Insert returns the new category's own uri, which is queried directly to read the stored
        // name back.
        Uri categoryUri = resolver.insert(Uri.parse("content://ru.prideren.polishwords.categories/"), category);
        assertNotNull(categoryUri);
        try (Cursor created = resolver.query(categoryUri, null, null, null, null)) {
            assertTrue(created.moveToFirst());
            assertEquals("Kitchen", created.getString(created.getColumnIndexOrThrow("name_eng")));
        }

        ContentValues word = new ContentValues();
        word.put("id", "w1");
        word.put("word", "garnek");
        word.put("eng", "pot");
        word.put("category_id", "partner_kitchen");
        // The returned uri is the partner path with the caller's own id appended, so the word can
        // be addressed later by "w1".
        Uri wordUri = resolver.insert(Uri.parse("content://ru.prideren.polishwords.ext_words/partner"), word);
        assertEquals(Uri.parse("content://ru.prideren.polishwords.ext_words/partner/w1"), wordUri);
        // A count of one shows that this listing leaves out the app's own words and holds only
        // garnek.
        try (Cursor listed = resolver.query(Uri.parse("content://ru.prideren.polishwords.ext_words/partner"), null, null, null, null)) {
            assertEquals(1, listed.getCount());
            listed.moveToFirst();
            assertEquals("w1", listed.getString(listed.getColumnIndexOrThrow("id")));
            assertEquals("garnek", listed.getString(listed.getColumnIndexOrThrow("word")));
            assertEquals("pot", listed.getString(listed.getColumnIndexOrThrow("eng")));
        }

        // Delete on a word's uri marks the word learned; the word stays.
        assertEquals(1, resolver.delete(wordUri, null, null));
        try (Cursor left = resolver.query(Uri.parse("content://ru.prideren.polishwords.ext_words/partner"), null, null, null, null)) {
            assertEquals(1, left.getCount());
            left.moveToFirst();
            // The status column holds the WordStatus integer value, so LEARNED is compared through
            // getValue().
            assertEquals(WordStatus.LEARNED.getValue(), left.getInt(left.getColumnIndexOrThrow("status")));
        }
        // A uri naming an id that was never inserted deletes nothing and returns 0 instead of
        // throwing.
        assertEquals(0, resolver.delete(Uri.parse("content://ru.prideren.polishwords.ext_words/partner/w2"), null, null));
    }
}
