package app.anki;

import java.util.Map;

import io.reactivex.functions.Action;

/**
 * Background job that imports the notes of the unpacked collection into a category, with the
 * field mapping of each note model.
 */
public final class ImportTask implements Action {
    public final AnkiImporter importer;
    public final Map map;
    public final String categoryName;

    public ImportTask(AnkiImporter importer, Map map, String categoryName) {
        this.importer = importer;
        this.map = map;
        this.categoryName = categoryName;
    }

    @Override
    public final void run() {
        // Hands the captured fields to the static helper; map is a raw Map, so its entry types are
        // not checked here.
        AnkiImporter.importNotesSafely(importer, map, categoryName);
    }
}
