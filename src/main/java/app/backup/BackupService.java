package app.backup;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.google.api.services.drive.Drive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import app.catalog.AppDatabase;
import app.drive.DriveBackup;
import app.prefs.AppSettings;
import app.prefs.RateAppPrefs;
import app.prefs.ShowcaseSettings;
import io.reactivex.Completable;

/**
 * Writes the progress database to a backup (a document the user picked, or the Drive file of
 * DriveBackup) and puts a backup back in its place. The settings live in that database too; after
 * a restore the local copies of the preferences are dropped so the next reads take the restored
 * values.
 */
public class BackupService {
    /**
     * The file name AppDatabase opens.
     */
    private static final String DATABASE_NAME = "english-words-db";
    /**
     * Every SQLite file starts with these 16 bytes; anything else is refused before the database
     * is touched.
     */
    private static final byte[] SQLITE_HEADER = "SQLite format 3\u0000".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    private static final Object LOCK = new Object();

    private final Context context;
    private final AppDatabase appDatabase;
    private final AppSettings appSettings;
    private final RateAppPrefs rateAppPrefs;
    private final ShowcaseSettings showcaseSettings;
    private final DriveBackup driveBackup = new DriveBackup();

    public BackupService(Context context, AppDatabase appDatabase, AppSettings appSettings, RateAppPrefs rateAppPrefs,
            ShowcaseSettings showcaseSettings) {
        this.context = context.getApplicationContext();
        this.appDatabase = appDatabase;
        this.appSettings = appSettings;
        this.rateAppPrefs = rateAppPrefs;
        this.showcaseSettings = showcaseSettings;
    }

    public Completable backupFile(Uri fileUri) {
        return Completable.fromAction(() -> {
            try (OutputStream out = context.getContentResolver().openOutputStream(fileUri)) {
                if (out == null) {
                    throw new IOException("Cannot open " + fileUri);
                }
                writeBackup(out);
            }
        });
    }

    public Completable backupDrive(Drive drive) {
        return Completable.fromAction(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeBackup(out);
            driveBackup.uploadBackup(new ByteArrayInputStream(out.toByteArray()), drive);
        });
    }

    public Completable restoreFile(Uri fileUri) {
        return Completable.fromAction(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(fileUri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + fileUri);
                }
                readBackup(in);
            }
        });
    }

    public Completable restoreDrive(Drive drive) {
        return Completable.fromAction(() -> {
            Pair<String, InputStream> backup = driveBackup.downloadBackup(drive);
            try (InputStream in = backup.second) {
                readBackup(in);
            }
        });
    }

    /**
     * The database is closed first so the copy holds everything written so far; the next DAO call
     * opens it again.
     */
    private void writeBackup(OutputStream out) throws IOException {
        synchronized (LOCK) {
            appDatabase.close();
            try (InputStream in = new FileInputStream(context.getDatabasePath(DATABASE_NAME))) {
                copy(in, out);
            }
            out.flush();
        }
    }

    /**
     * The backup is read into a temporary file and checked before the current database is
     * replaced, so a broken or foreign file leaves the progress as it was.
     */
    private void readBackup(InputStream in) throws IOException {
        File temp = File.createTempFile("restore", ".db", context.getCacheDir());
        try {
            try (OutputStream out = new FileOutputStream(temp)) {
                copy(in, out);
            }
            if (!isSqliteFile(temp)) {
                throw new IOException("Not a backup file");
            }
            synchronized (LOCK) {
                appDatabase.close();
                File database = context.getDatabasePath(DATABASE_NAME);
                new File(database.getPath() + "-journal").delete();
                new File(database.getPath() + "-wal").delete();
                new File(database.getPath() + "-shm").delete();
                try (InputStream source = new FileInputStream(temp);
                     OutputStream target = new FileOutputStream(database)) {
                    copy(source, target);
                }
                appDatabase.init();
            }
            appSettings.clearAll();
            rateAppPrefs.reset();
            showcaseSettings.clearAll();
        } finally {
            temp.delete();
        }
    }

    private static boolean isSqliteFile(File file) throws IOException {
        byte[] header = new byte[SQLITE_HEADER.length];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
        }
        return Arrays.equals(header, SQLITE_HEADER);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
