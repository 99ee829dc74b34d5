/*
 * Extracts every file entry of a zip archive, read through a content URI, into a destination
 * folder while reporting progress to an optional listener. The listener first gets onTotalSize
 * once, then onProgress after each chunk with the running total of uncompressed bytes written
 * across all entries. Each entry's resolved path is checked against the destination before
 * writing, and an entry outside it stops extraction with a SecurityException.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * Pass a null listener to skip both calls; they arrive on the thread that calls unzip.
     */
    public interface ZipProgressListener {
        void onProgress(long bytesRead);

        void onTotalSize(long totalBytes);
    }

    public static void unzip(String archiveDestinationPath, Uri zipUri, ZipProgressListener zipProgressListener, Context context) throws IOException {
        // Appends a trailing "/" when missing, so "out" and "out/" name the same folder.
        if (!archiveDestinationPath.endsWith("/")) {
            archiveDestinationPath = archiveDestinationPath + "/";
        }
        InputStream openInputStream = context.getContentResolver().openInputStream(zipUri);
        ZipInputStream zipInputStream = new ZipInputStream(openInputStream);
        // The total is the raw stream's available() count, taken once before any entry is read.
        long available = openInputStream.available();
        if (zipProgressListener != null) {
            zipProgressListener.onTotalSize(available);
        }
        String canonicalPath = new File(archiveDestinationPath).getCanonicalPath();
        // Entries must lie inside the destination directory, not in a sibling sharing its name prefix
        String canonicalPrefix = canonicalPath.endsWith(File.separator) ? canonicalPath : canonicalPath + File.separator;
        long bytesRead = 0;
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                zipInputStream.close();
                return;
            }
            // Directory entries are skipped; folders appear only as parents of files.
            if (!nextEntry.isDirectory()) {
                File file = new File(archiveDestinationPath, nextEntry.getName());
                // E.g. destination "/data/out" with entry "../x/f" resolves to "/data/x/f", which
                // lacks the prefix "/data/out/" and throws.
                if (!file.getCanonicalPath().startsWith(canonicalPrefix)) {
                    throw new SecurityException("File path doesn't start with expected directory");
                }
                // Parent folders are created here, so nested entries extract even when the archive
                // lists no directory entries for them.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                // Copies in 1024-byte chunks; an existing file at the same path is overwritten.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = zipInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bytesRead += read;
                    bufferedOutputStream.write(buffer, 0, read);
                    if (zipProgressListener != null) {
                        zipProgressListener.onProgress(bytesRead);
                    }
                }
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                zipInputStream.closeEntry();
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
    }
}
