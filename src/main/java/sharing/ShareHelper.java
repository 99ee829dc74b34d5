package sharing;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.res.StringIds;

/**
 * Writes a rendered post to the app cache and builds the share sheet intent for it. The file is
 * handed out through the FileProvider whose authority is the package name plus ".shareprovider".
 */
public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * Overwrites the one cached post image each time, so old posts do not pile up.
     */
    public Uri saveImage(Bitmap bitmap) throws IOException {
        // Must lie inside the paths the FileProvider declares; otherwise getUriForFile throws
        // IllegalArgumentException.
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "post.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, not by throwing; it is turned into an
            // IOException so callers see one kind of error.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".shareprovider", file);
    }

    public Intent createImageShareIntent(Uri uri, String text) {
        // The text travels with the image as EXTRA_TEXT; the receiving app may ignore it.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The clip data carries the read grant through the chooser to the chosen app.
        intent.setClipData(ClipData.newRawUri(null, uri));
        return Intent.createChooser(intent, context.getString(StringIds.share_screen_title));
    }

    public Intent createTextShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // Plain text needs no read grant and no clip data.
        return Intent.createChooser(intent, context.getString(StringIds.share_screen_title));
    }
}
