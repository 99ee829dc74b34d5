/*
 * Opens the report screen for the word "chleb" with the translation "bread", fills in a corrected
 * translation and a comment, taps send and waits for the screen to finish. It then reads the
 * backend log file named by the backend.log system property to find the report. The native
 * language is set before the activity is built.
 */
package ru.prideren.englishwords.report;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.ViewIds;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.widget.EpicTextField;

/**
 * A corrected translation with a comment is sent to the backend, which records the report.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMistakeTest {
    @Test
    public void reportMistake() throws IOException {
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);

        ReportWordMistakeActivity activity = Robolectric.buildActivity(ReportWordMistakeActivity.class,
                ReportWordMistakeActivity.createIntent(RuntimeEnvironment.getApplication(), "chleb", "bread")).setup().get();
        ((EpicTextField) activity.findViewById(ViewIds.report_word_new_translation)).getTextField().setText("loaf of bread");
        ((EpicTextField) activity.findViewById(ViewIds.report_word_comment)).getTextField().setText("more precise");
        // With both fields filled in, the send button must be enabled.
        assertTrue(activity.findViewById(ViewIds.report_word_send_button).isEnabled());
        activity.findViewById(ViewIds.report_word_send_button).performClick();
        // The activity finishing marks the end of the send.
        JobRig.waitFor("the report sent", activity::isFinishing);

        String log = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.log"))), StandardCharsets.UTF_8);
        // Only the text from the last "MISTAKE REPORT" entry on is checked, so reports from
        // earlier runs in the same log do not count; if there is no such entry, lastIndexOf gives
        // -1 and substring throws.
        String report = log.substring(log.lastIndexOf("MISTAKE REPORT"));
        assertTrue(report, report.contains("chleb") && report.contains("loaf of bread") && report.contains("more precise"));
    }
}
