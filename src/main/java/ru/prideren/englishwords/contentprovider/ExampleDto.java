package ru.prideren.englishwords.contentprovider;

/**
 * One example of a word as other apps send it to ExtWordsContentProvider, as JSON in the
 * "examples_&lt;language code&gt;" value: [{"text": "...", "translation": "..."}, ...]. Gson fills it.
 */
class ExampleDto {
    /**
     * The names must match the JSON keys "text" and "translation", since Gson maps fields by name.
     */
    String text;
    String translation;
}
