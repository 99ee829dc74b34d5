/*
 * Gson type token that reads the models JSON as a map from model id text to ModelDefinition.
 */
package app.anki;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ModelMapTypeToken extends TypeToken<Map<String, AnkiImporter.ModelDefinition>> {
    final AnkiImporter importer;

    ModelMapTypeToken( AnkiImporter importer) {
        this.importer = importer;
    }
}
