/*
 * Opens ShareActivity with a fixed progress text, waits for the post view to be laid out and taps
 * share. It then unwraps the chooser intent and checks the SEND intent's text, its PNG type and
 * that it carries an image stream.
 */
package ru.prideren.englishwords.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import ru.prideren.englishwords.JobRig;
import ru.prideren.polishwords.R;

/**
 * The share screen renders the progress post and hands it to the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void shareProgressPost() {
        String text = "I learned 10 new words today!";
        Activity activity = Robolectric.buildActivity(ShareActivity.class,
                ShareActivity.createIntent(RuntimeEnvironment.getApplication(), text)).setup().get();
        // A non-zero width shows that the post has been laid out before share is tapped.
        JobRig.waitFor("the post's layout", () -> activity.findViewById(R.id.post_view).getWidth() > 0);

        activity.findViewById(R.id.share_button).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The chooser may start after the click returns, so the wait peeks without taking the
        // intent off the queue.
        JobRig.waitFor("the share sheet", () -> shadow.peekNextStartedActivity() != null);

        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", send.getType());
        Uri post = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the presence of the image stream is checked, not its contents.
        assertNotNull(post);
    }
}
