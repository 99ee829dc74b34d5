package app.anki;

import b7.a_2;

/**
 * Background job that deletes the unpacked files and closes the collection database.
 */
public final class CleanupTask implements a_2 {
    public final AnkiImporter importer;

    public CleanupTask(AnkiImporter importer) {
        this.importer = importer;
    }

    @Override
    public final void run() {
        AnkiImporter.closeSafely(importer);
    }
}
