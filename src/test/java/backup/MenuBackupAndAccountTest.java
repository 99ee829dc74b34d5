package backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.prideren.englishwords.account.AccountJobRig.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.catalog.AppDatabase;
import ru.prideren.data.entities.db.Word;
import app.catalog.WordStatus;
import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.polishwords.R;

/**
 * Local backup and restore, and sign out and account deletion, from the menu tab of
 * the main screen, against the backend stand-in for the account calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBackupAndAccountTest {

    private MainActivity activity;
    private MenuFragment menu;

    @Before
    public void setUp() throws Exception {
        givenOnboarded();
        activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(context(), MainActivityBase.StartScreen.MENU)).setup().get();
        waitUntil(() -> menuFragment() != null && menuFragment().getView() != null);
        menu = menuFragment();
    }

    @Test
    public void backUpAndRestoreProgressLocally() throws Exception {
        AppDatabase database = (AppDatabase) appPart("appDatabase").get();
        WordRepository words = (WordRepository) appPart("wordRepository").get();
        Word word = database.getWordDao().queryRaw(" WHERE WORD = ?", "chleb").get(0);
        WordStatus before = word.getStatusEnum();
        File document = new File(context().getFilesDir(), "reword_pl.backup");

        chooseLocalFile(R.id.main_menu_backup, Uri.fromFile(document));
        waitUntil(() -> latestDialog().equals("Backup: Progress saved to the file"));
        byte[] header = Arrays.copyOf(Files.readAllBytes(document.toPath()), 16);
        assertEquals("SQLite format 3\u0000", new String(header, StandardCharsets.US_ASCII));

        long now = System.currentTimeMillis() / 1000L;
        words.updateWordProgressAsync(word, null, WordStatus.LEARNED, 0, now, 3600L).blockingAwait();
        assertEquals(WordStatus.LEARNED, words.loadWordByIdAsync(word.getId()).blockingGet().getStatusEnum());

        chooseLocalFile(R.id.main_menu_restore, Uri.fromFile(document));
        // While the restore swaps the file the database is closed or half written: a read then fails and is
        // tried again.
        waitUntil(() -> {
            try {
                return words.loadWordByIdAsync(word.getId()).blockingGet().getStatusEnum() == before;
            } catch (IllegalStateException | android.database.SQLException restoring) {
                return false;
            }
        });
        assertEquals(before, words.loadWordByIdAsync(word.getId()).blockingGet().getStatusEnum());
        waitUntil(() -> latestDialog().equals("Restore: Progress restored"));
    }

    @Test
    public void backupAndRestoreFailuresNameTheirOperation() throws Exception {
        File notBackup = new File(context().getFilesDir(), "notes.txt");
        Files.write(notBackup.toPath(), "not a backup".getBytes(StandardCharsets.UTF_8));

        chooseLocalFile(R.id.main_menu_backup, Uri.fromFile(new File(notBackup, "inside-a-file.backup")));
        waitUntil(() -> latestDialog().startsWith("Error: Backup failed: "));
        chooseLocalFile(R.id.main_menu_restore, Uri.fromFile(notBackup));
        waitUntil(() -> latestDialog().equals("Error: Restore failed: Not a backup file"));
    }

    @Test
    public void signOut() throws Exception {
        signInAs(newEmail());
        menu.requireView().findViewById(R.id.main_menu_sign_out).performClick();
        // The session is cleared on an io thread: token first, then the e-mail.
        waitUntil(() -> authPrefs().getAccessToken() == null && authPrefs().getUserEmail() == null);
    }

    @Test
    public void deleteAccount() throws Exception {
        String email = newEmail();
        signInAs(email);
        menu.requireView().findViewById(R.id.main_menu_delete_account).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        Button delete = confirmation.getButton(Dialog.BUTTON_POSITIVE);
        assertEquals(context().getString(R.string.account_btn_delete_account), delete.getText().toString());
        delete.performClick();
        // The session is cleared on an io thread: token first, then the e-mail.
        waitUntil(() -> authPrefs().getAccessToken() == null && authPrefs().getUserEmail() == null);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // No "Progress restored" dialog (whose closing restarts the main screen) follows the deletion.
        assertSame(confirmation, ShadowDialog.getLatestDialog());
        // The stand-in no longer knows the account.
        String answer = post("account/sign_in", null, "email", email,
                "password", PASSWORD, "ui_lang", "en");
        assertTrue(answer, answer.contains("\"success\":false"));
    }

    /** Taps a backup/restore row, picks "file" in the storage dialog and answers the document picker. */
    private void chooseLocalFile(int rowId, Uri document) {
        Dialog before = ShadowDialog.getLatestDialog();
        menu.requireView().findViewById(rowId).performClick();
        JobRig.waitFor("the storage dialog", () -> ShadowDialog.getLatestDialog() != before);
        AlertDialog storage = (AlertDialog) ShadowDialog.getLatestDialog();
        storage.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull(picker);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        ShadowLooper.idleMainLooper();
    }

    /** The latest dialog's title and message, as "title: message". */
    private static String latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return (title == null ? "" : title.getText()) + ": " + (message == null ? "" : message.getText());
    }

    /** The session the account jobs store, made through the app's own AccountRepository. */
    private void signInAs(String email) throws Exception {
        createConfirmedAccount(email);
        AccountRepository accounts = (AccountRepository) appPart("accountRepository").get();
        accounts.signIn(email, PASSWORD).blockingGet();
        assertFalse(authPrefs().getAccessToken() == null);
    }

    private MenuFragment menuFragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MenuFragment) {
                return (MenuFragment) fragment;
            }
        }
        return null;
    }
}
