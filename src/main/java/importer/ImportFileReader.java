package importer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.anki.AnkiFieldMapper;
import app.catalog.Language;
import app.prefs.AppSettings;

import io.reactivex.Single;
import ru.prideren.data.entities.db.Word;

/**
 * Reads a picked text file (CSV, tab or semicolon separated) into rows of cells and turns rows into
 * words. Columns are keyed by their 1-based number as a string ("1", "2", ...), the keys the field
 * spinners show and hand back in an AnkiFieldMapper.
 */
public class ImportFileReader {
    /**
     * The order sets the tie-breaks. ',' wins any tie it is part of, and otherwise '\t' beats ';'.
     * A line without separators splits by ','.
     */
    private static final char[] SEPARATORS = {'\t', ';', ','};

    private final Context context;
    private final AppSettings settings;

    public ImportFileReader(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * The key of the column at the given 0-based index.
     */
    public static String columnKey(int index) {
        // Index 0 gives the key "1".
        return String.valueOf(index + 1);
    }

    /**
     * Every non-blank line of the file as a list of cells (quotes removed, cells trimmed).
     */
    public Single<List<List<String>>> readRows(Uri uri) {
        return Single.fromCallable(() -> parseRows(readText(uri)));
    }

    /**
     * The display names the content resolver reports for the file: one name, or none.
     */
    public Single<List<String>> queryDisplayName(Uri uri) {
        return Single.fromCallable(() -> queryDisplayNames(uri));
    }

    /**
     * One word per row that has both a word and a translation in the mapped columns; the
     * transcription column may be unmapped (null key), then the transcription is empty.
     */
    public Single<List<Word>> createWords(List<List<String>> rows, AnkiFieldMapper mapping) {
        return Single.fromCallable(() -> toWords(rows, mapping));
    }

    private List<Word> toWords(List<List<String>> rows, AnkiFieldMapper mapping) {
        Language nativeLanguage = settings.getNativeLanguage();
        List<Word> words = new ArrayList<>(rows.size());
        for (List<String> row : rows) {
            String text = cell(row, mapping.wordFieldName);
            String translation = cell(row, mapping.translationFieldName);
            // Rows lacking either cell are skipped without notice, so the result can be shorter
            // than rows, or empty.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(translation))
                continue;
            String transcription = cell(row, mapping.transcriptionFieldName);
            Word word = new Word();
            word.setWord(text);
            // A missing or unmapped transcription is stored as "", never null.
            word.setTranscription(transcription != null ? transcription : "");
            nativeLanguage.setTranslation(word, translation, true);
            words.add(word);
        }
        return words;
    }

    private static String cell(List<String> row, String key) {
        if (key == null)
            return null;
        int index;
        try {
            // Keys are 1-based: "1" reads the cell at index 0.
            index = Integer.parseInt(key) - 1;
        } catch (NumberFormatException e) {
            // A non-numeric key reads as an absent cell instead of failing the import.
            return null;
        }
        // Rows may be shorter than others. A column beyond this row's cells counts as absent, not
        // as an error.
        if (index < 0 || index >= row.size())
            return null;
        return row.get(index);
    }

    private List<String> queryDisplayNames(Uri uri) {
        List<String> names = new ArrayList<>(1);
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A null cursor, an empty result and a null name all fall through to the path fallback
            // below.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                names.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // Some providers reject the query; the file then has no display name.
        }
        // For a URI ending in /words.csv the name becomes "words.csv".
        if (names.isEmpty() && uri.getLastPathSegment() != null) {
            names.add(uri.getLastPathSegment());
        }
        return names;
    }

    private String readText(Uri uri) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, and that is treated as a read failure.
        if (stream == null)
            throw new IOException("Cannot open " + uri);
        StringBuilder text = new StringBuilder();
        // The file is always decoded as UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        }
        // A byte order mark would otherwise stick to the first cell.
        if (text.length() > 0 && text.charAt(0) == '\uFEFF')
            text.deleteCharAt(0);
        return text.toString();
    }

    /**
     * Splits the text by the separator that occurs most often (outside quotes) in its first
     * non-blank line; a quoted cell may hold separators, line breaks and doubled quotes.
     */
    static List<List<String>> parseRows(String text) {
        char separator = detectSeparator(text);
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (quoted) {
                // Inside quotes, "" is one literal quote. A single quote ends quoting, but
                // characters after it still join the cell until the next separator.
                if (c == '"') {
                    if (i + 1 < length && text.charAt(i + 1) == '"') {
                        cell.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    cell.append(c);
                }
            } else if (c == '"' && cell.toString().trim().isEmpty()) {
                cell.setLength(0);
                quoted = true;
            } else if (c == separator) {
                row.add(cell.toString().trim());
                cell.setLength(0);
            } else if (c == '\n' || c == '\r') {
                // \r\n ends one row, not two.
                if (c == '\r' && i + 1 < length && text.charAt(i + 1) == '\n')
                    i++;
                row.add(cell.toString().trim());
                cell.setLength(0);
                addRow(rows, row);
                row = new ArrayList<>();
            } else {
                cell.append(c);
            }
        }
        // The last line has no closing break, so its cell and row are flushed here. If the text
        // ends with a newline, this row is empty and addRow drops it.
        row.add(cell.toString().trim());
        addRow(rows, row);
        return rows;
    }

    private static void addRow(List<List<String>> rows, List<String> row) {
        // Rows whose cells are all empty, such as blank lines or ",,,", are dropped.
        for (String cell : row) {
            if (!cell.isEmpty()) {
                rows.add(row);
                return;
            }
        }
    }

    private static char detectSeparator(String text) {
        String line = null;
        // Only the first non-blank line is used to pick the separator.
        for (String candidate : text.split("\r\n|\r|\n")) {
            if (!candidate.trim().isEmpty()) {
                line = candidate;
                break;
            }
        }
        // Empty or blank text defaults to a comma.
        if (line == null)
            return ',';
        int[] counts = new int[SEPARATORS.length];
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            // Every quote flips the state, so a doubled quote flips twice and cancels out.
            if (c == '"') {
                quoted = !quoted;
                continue;
            }
            if (quoted)
                continue;
            for (int s = 0; s < SEPARATORS.length; s++) {
                if (c == SEPARATORS[s])
                    counts[s]++;
            }
        }
        int best = SEPARATORS.length - 1;
        for (int s = 0; s < SEPARATORS.length; s++) {
            if (counts[s] > counts[best])
                best = s;
        }
        return SEPARATORS[best];
    }

    /**
     * The first row's cells keyed by column, e.g. {"1": "cat", "2": "кот"}, for the field spinners.
     */
    public static Map<String, String> sampleColumns(List<List<String>> rows) {
        Map<String, String> columns = new LinkedHashMap<>();
        // No rows gives an empty map.
        if (rows.isEmpty())
            return columns;
        // Keys cover the widest row. A column that only later rows have still gets a key, with ""
        // as its sample.
        int width = 0;
        for (List<String> row : rows) {
            width = Math.max(width, row.size());
        }
        List<String> first = rows.get(0);
        for (int i = 0; i < width; i++) {
            columns.put(columnKey(i), i < first.size() ? first.get(i) : "");
        }
        return columns;
    }
}
