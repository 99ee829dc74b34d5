/*
 * Gson type token that reads the media JSON as a map of string to string.
 */
package app.anki;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MediaMapTypeToken extends TypeToken<Map<String, String>> {
    final AnkiImporter importer;

    MediaMapTypeToken( AnkiImporter importer) {
        this.importer = importer;
    }
}
