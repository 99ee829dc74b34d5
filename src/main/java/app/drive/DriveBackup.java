/*
 * Keeps a single backup file with a fixed name in the Drive root folder. findBackupFiles lists
 * files with that exact name under root. downloadBackup opens the first match and returns its MIME
 * type paired with a content stream, or throws when no match exists. uploadBackup lists existing
 * copies, creates an empty file, writes the stream into it, and deletes the earlier copies only
 * once that write succeeds.
 */
package app.drive;

import android.util.Pair;

import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class DriveBackup {

    private List<File> findBackupFiles(String query, Drive drive) throws IOException {
        String q = "name='" + query + "' and 'root' in parents";

        FileList fileList = drive.files().list()
                .setQ(q)
                .execute();

        return fileList.getFiles();
    }

    public Pair<String, InputStream> downloadBackup(Drive drive) throws Exception {
        List<File> files = findBackupFiles("reword_pl.backup", drive);

        if (files == null || files.isEmpty()) {
            throw new Exception("Backup does not exist");
        }

        // When several copies exist, whichever the list returns first is used.
        File backupFile = files.get(0);

        return Pair.create(backupFile.getMimeType(),
                drive.files().get(backupFile.getId()).executeMediaAsInputStream());
    }

    public void uploadBackup(InputStream inputStream, Drive drive) throws Exception {
        // Find old backups first; they are deleted only after the new one is fully written
        List<File> existingFiles = findBackupFiles("reword_pl.backup", drive);

        File fileMetadata = new File()
                .setParents(Collections.singletonList("root"))
                .setName("reword_pl.backup")
                .setMimeType("application/octet-stream");

        // Creates the entry with metadata only; the content is attached by the update below.
        File file = drive.files().create(fileMetadata).execute();

        try {
            drive.files().update(file.getId(), new File(),
                    new InputStreamContent(null, inputStream))
                    .execute();
        } catch (Exception e) {
            try {
                // A failed cleanup is swallowed so the caller still sees the original upload
                // error.
                drive.files().delete(file.getId()).execute();
            } catch (Exception ignored) {
            }
            throw e;
        }

        if (existingFiles != null && !existingFiles.isEmpty()) {
            for (File oldFile : existingFiles) {
                drive.files().delete(oldFile.getId()).execute();
            }
        }
    }
}
