package ru.prideren.englishwords.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lib.words.core.storage.AudioStorage;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one zip archive and unpacks it, reporting progress to a callback. Runs on the calling
 * thread (AudioDownloadService's worker thread) and calls the callback there.
 *
 * The archive may come from several sources (DownloadItem), tried in list order: the first one
 * that answers with a successful response is used. It is saved as fileName in the cache folder,
 * unpacked into AudioStorage.getCategoryAudioDir(context, fileName without ".zip"), then deleted.
 */
public final class DownloadTask {

    /**
     * Each read reports progress once, so this size also sets how often the callback runs.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    private DownloadTask() {
    }

    public interface Callback {
        void onDownloadStarted(long totalBytes);

        void onDownloadProgress(long loaded);

        void onUnzipStarted(long totalBytes);

        void onUnzipProgress(long loaded);

        void onComplete();

        void onError(Throwable t);
    }

    /**
     * One source of the archive.
     */
    public abstract static class DownloadItem {

        /** The request for the archive, or null when this source has nothing to offer. */
        abstract Request getRequest();
    }

    /**
     * The archive from the app's server: a request built by a Retrofit service (its Call's
     * request()).
     */
    public static final class AudioItem extends DownloadItem {
        private final Request request;

        public AudioItem(Request request) {
            this.request = request;
        }

        @Override
        Request getRequest() {
            return request;
        }
    }

    /**
     * The archive from a URL given as text (for example from remote config); empty or malformed
     * text offers nothing.
     */
    public static final class TextItem extends DownloadItem {
        private final String url;

        public TextItem(String url) {
            this.url = url;
        }

        @Override
        Request getRequest() {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            HttpUrl httpUrl = HttpUrl.parse(url.trim());
            return httpUrl == null ? null : new Request.Builder().url(httpUrl).build();
        }
    }

    /**
     * Downloads and unpacks the archive; ends with exactly one call of onComplete or onError.
     */
    public static void start(Context context, List<? extends DownloadItem> items, String fileName, Callback callback) {
        // The path depends only on fileName, so two tasks with the same name write the same file.
        File archive = new File(context.getCacheDir(), fileName);
        // "words.zip" becomes the folder "words"; a name without ".zip" is used as it is.
        String folderName = fileName.endsWith(".zip") ? fileName.substring(0, fileName.length() - 4) : fileName;
        File targetDir = AudioStorage.getCategoryAudioDir(context, folderName);
        try {
            // A new client for each task, with OkHttp's default timeouts.
            download(new OkHttpClient(), items, archive, callback);
            unzip(archive, targetDir, callback);
        } catch (Throwable t) {
            // Only the archive is removed; files already unpacked into the target folder stay.
            archive.delete();
            callback.onError(t);
            return;
        }
        // The archive is gone before onComplete runs.
        archive.delete();
        callback.onComplete();
    }

    private static void download(OkHttpClient client, List<? extends DownloadItem> items, File archive, Callback callback) throws IOException {
        // Only the last failure is kept; earlier ones are lost.
        IOException failure = null;
        for (DownloadItem item : items) {
            Request request = item.getRequest();
            // A source with nothing to offer is skipped without counting as a failure.
            if (request == null) {
                continue;
            }
            Response response;
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                failure = e;
                continue;
            }
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // The next source is tried; the finally block still closes this response.
                    failure = new IOException("HTTP " + response.code() + " for " + request.url());
                    continue;
                }
                // A server that sends no length is reported as 1 byte, so the percentage stays
                // defined (the callback divides by it).
                long total = Math.max(1, body.contentLength());
                callback.onDownloadStarted(total);
                // FileOutputStream truncates whatever an earlier run left in the archive file.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(archive)) {
                    copy(in, out, callback, false);
                }
                // The first source that answers successfully ends the loop; a failure while
                // copying its body propagates instead of moving on to the next source.
                return;
            } finally {
                response.close();
            }
        }
        // An empty list, or one whose sources all offer nothing, gives "No source"; otherwise the
        // last failure is rethrown.
        throw failure != null ? failure : new IOException("No source for " + archive.getName());
    }

    private static void unzip(File archive, File targetDir, Callback callback) throws IOException {
        // An existing folder is reused: files with the same names are overwritten, the others are
        // kept.
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("Cannot create " + targetDir);
        }
        // Ending with the separator keeps a sibling such as "words2" from passing the prefix check
        // meant for "words".
        String rootPath = targetDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(archive)) {
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                // Entries of unknown size (-1) count as zero, so the bytes written can exceed this
                // total.
                total += Math.max(0, e.nextElement().getSize());
            }
            // At least 1, like the download total, so an empty archive still gives a nonzero
            // divisor.
            callback.onUnzipStarted(Math.max(1, total));
            // Bytes of the entries already unpacked; handed to UnzipProgress as its starting
            // offset.
            long[] loaded = {0};
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(targetDir, entry.getName());
                // Entries that would land outside the target folder ("../") are refused.
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("Bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Archives that list files without entries for their folders still unpack, because
                // the parents are made here.
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    // Progress runs over the whole archive, not per entry. Example: after entries
                    // of 100 and 50 bytes, 10 bytes into the third one reports 160.
                    loaded[0] += copy(in, out, new UnzipProgress(callback, loaded[0]), true);
                }
            }
        }
    }

    /**
     * Copies the stream and reports the running total (download progress, or through
     * UnzipProgress the unzip progress); returns the number of bytes copied.
     */
    private static long copy(InputStream in, OutputStream out, Callback callback, boolean unzip) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long loaded = 0;
        int n;
        // Reports after every read, so there are at least size / BUFFER_SIZE progress calls.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            loaded += n;
            if (unzip) {
                callback.onUnzipProgress(loaded);
            } else {
                callback.onDownloadProgress(loaded);
            }
        }
        return loaded;
    }

    /** Adds the bytes of the entries already unpacked to the progress of the current one. */
    private static final class UnzipProgress implements Callback {
        private final Callback callback;
        private final long before;

        UnzipProgress(Callback callback, long before) {
            this.callback = callback;
            this.before = before;
        }

        /**
         * copy calls only onUnzipProgress on this wrapper; the other methods do nothing.
         */
        @Override
        public void onDownloadStarted(long totalBytes) {
        }

        @Override
        public void onDownloadProgress(long loaded) {
        }

        @Override
        public void onUnzipStarted(long totalBytes) {
        }

        @Override
        public void onUnzipProgress(long loaded) {
            callback.onUnzipProgress(before + loaded);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable t) {
        }
    }
}
