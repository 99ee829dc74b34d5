/*
 * Rx Action that releases an importer's temp files, database and models when its Completable runs.
 */
package app.anki;

import io.reactivex.functions.Action;

public final class CleanupTask implements Action {
    public final AnkiImporter importer;

    public CleanupTask(AnkiImporter importer) {
        this.importer = importer;
    }

    @Override
    public final void run() {
        AnkiImporter.closeSafely(importer);
    }
}
