/*
 * Translates between the columns other apps see and the Word entity. getWordColumns gives aliased
 * SQL select expressions for the external word query, and fillWordFromValues copies incoming
 * ContentValues onto a Word before it is imported. Both methods walk Language.values(), so the
 * per-language keys match in both directions.
 */
package ru.prideren.englishwords.contentprovider;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.prideren.data.entities.db.Example;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.prideren.data.entities.db.Word;

import app.catalog.Language;

class WordValuesMapper {
    private static final Gson gson = new Gson();
    /**
     * Describes List<ExampleDto>, so Gson can parse a JSON array of examples into typed objects.
     */
    private static final Type examplesType = new TypeToken<List<ExampleDto>>() {
    }.getType();

    public static List<String> getWordColumns() {
        List<String> columns = new ArrayList<>(Language.values().length + 3);
        columns.add("W.EXT_SOURCE_ID AS id");
        columns.add("W.WORD AS word");
        columns.add("W.TRANSCRIPTION AS transcription");
        columns.add("W.STATUS AS status");
        columns.add("W.POS AS part_of_speech");
        columns.add("W.COUNT_REPEATED AS count_reviewed");
        // Derived in SQL from the review count: a word reviewed 2 times reports 4 remaining
        // reviews.
        columns.add("6 - W.COUNT_REPEATED AS count_remaining_reviews");
        for (Language language : Language.values()) {
            // Each language's column is the word column named by its label, exposed under its
            // lower code, which is the same key fillWordFromValues reads.
            columns.add("W." + language.getLabel() + " AS " + language.getLowerCode());
        }
        return columns;
    }

    public static void fillWordFromValues(Word word, ContentValues values) {
        // The word value is copied unconditionally; part_of_speech is applied only when it is an
        // Integer, and transcription falls back to an empty string.
        word.setWord(values.getAsString("word"));
        if (values.get("part_of_speech") instanceof Integer) {
            word.setPartsOfSpeech(values.getAsInteger("part_of_speech"));
        }

        if (values.get("transcription") instanceof String) {
            word.setTranscription(values.getAsString("transcription"));
        } else {
            word.setTranscription("");
        }


        for (Language language : Language.values()) {

            String languageIso6392 = language.getLowerCode();

            if (values.get(languageIso6392) instanceof String) {
                language.setWord(word, values.getAsString(languageIso6392));
            }

            if (values.get("examples_" + languageIso6392) instanceof String) {

                String examplesJson = values.getAsString("examples_" + languageIso6392);
                // An empty string gives an empty list, which still replaces the word's examples
                // for that language; otherwise each element's text and translation become an
                // Example.
                List<ExampleDto> exampleDtos = TextUtils.isEmpty(examplesJson) ? Collections.emptyList() : gson.fromJson(examplesJson, examplesType);
                List<Example> examples = new ArrayList<>(exampleDtos.size());
                for (ExampleDto dto : exampleDtos) {
                    examples.add(new Example(dto.text, dto.translation));
                }
                language.setExamples(word, examples, true);
            }
        }
    }
}
