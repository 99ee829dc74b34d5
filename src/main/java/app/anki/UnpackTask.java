/*
 * Rx Action holding the importer and archive URI. The unpack step runs only when the Completable
 * is subscribed, and its exceptions pass on unchanged.
 */
package app.anki;

import android.net.Uri;
import io.reactivex.functions.Action;

public final class UnpackTask implements Action {
    public final AnkiImporter importer;
    public final Uri uri;

    public UnpackTask(AnkiImporter importer, Uri uri) {
        this.importer = importer;
        this.uri = uri;
    }

    @Override
    public final void run() {
        AnkiImporter.unpackSafely(importer, uri);
    }
}
