/*
 * Creates the schema on first open and fills it from a tab-separated catalogue in one transaction,
 * so a failed load leaves no half-filled tables. loadCatalogue reads the file line by line and
 * keeps a set of the category ids it has seen, because each word row must name a category defined
 * earlier in the file. The open flag is set by getDatabase and cleared by close, and isOpen
 * reports it.
 */
package app.catalog;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.DatabaseStatement;

import ru.prideren.data.entities.db.DaoSessionFactory;
import ru.prideren.polishwords.R;

/**
 * Opens the app's SQLite database. On first open it creates the schema through the DAOs'
 * createTable methods and loads the built-in catalogue (res/raw/catalogue.tsv): its categories, its
 * words with their translations, and the word-category links. All values go in as statement
 * parameters.
 */
public class DatabaseHelper extends DatabaseOpenHelper {
    /**
     * Catalogue categories start built-in, unselected and with no progress; only the id and the
     * three names come from the file.
     */
    private static final String INSERT_CATEGORY = "INSERT INTO CATEGORY (ID, NAME_ENG, NAME_RUS, NAME_UKR, IS_CUSTOM, IS_SELECTED, PROGRESS) VALUES (?, ?, ?, ?, 0, 0, 0)";
    /**
     * Every catalogue word starts with the NEW status and no repetitions.
     */
    private static final String INSERT_WORD = "INSERT INTO WORD (WORD, TRANSCRIPTION, ENG, RUS, UKR, STATUS, COUNT_REPEATED) VALUES (?, ?, ?, ?, ?, ?, 0)";
    private static final String INSERT_WORD_CATEGORY = "INSERT INTO WORD_CATEGORY (WORD_ID, CATEGORY_ID) VALUES (?, ?)";

    private final Context context;
    /**
     * Volatile so that a change made by getDatabase or close on one thread is seen by isOpen on
     * another.
     */
    private volatile boolean open;

    public DatabaseHelper(Context context, String name) {
        super(context, name, DaoSessionFactory.SCHEMA_VERSION);
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The writable database, created and filled on first use.
     */
    public Database getDatabase() {
        Database db = getWritableDb();
        // Set only after getWritableDb returns, so an open that throws leaves the flag false.
        open = true;
        return db;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public synchronized void close() {
        super.close();
        open = false;
    }

    @Override
    public void onCreate(Database db) {
        DaoSessionFactory.createAllTables(db, false);
        loadCatalogue(db);
    }

    /**
     * Schema version 1 is the only one; an older file is dropped and created again.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any progress stored in the older file is lost, since the catalogue is loaded fresh.
        DaoSessionFactory.dropAllTables(db, true);
        onCreate(db);
    }

    private void loadCatalogue(Database db) {
        InputStream input = context.getResources().openRawResource(R.raw.catalogue);
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            DatabaseStatement insertCategory = db.compileStatement(INSERT_CATEGORY);
            DatabaseStatement insertWord = db.compileStatement(INSERT_WORD);
            DatabaseStatement insertLink = db.compileStatement(INSERT_WORD_CATEGORY);
            // Used as a set of the category ids defined so far; the values are never read.
            Map<String, Boolean> categories = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                // The -1 limit keeps trailing empty cells: "C\tid\ta\tb\t" gives 5 cells, not 4,
                // so a row whose last name is empty still passes the length check.
                String[] cells = line.split("\t", -1);
                // Rows with an unknown tag or too few cells are skipped without error.
                if ("C".equals(cells[0]) && cells.length >= 5) {
                    insertCategory.clearBindings();
                    insertCategory.bindString(1, cells[1]);
                    insertCategory.bindString(2, cells[2]);
                    insertCategory.bindString(3, cells[3]);
                    insertCategory.bindString(4, cells[4]);
                    insertCategory.execute();
                    categories.put(cells[1], Boolean.TRUE);
                } else if ("W".equals(cells[0]) && cells.length >= 7) {
                    if (!categories.containsKey(cells[1])) {
                        // Throwing here ends the transaction without success, so nothing from the
                        // file is kept.
                        throw new IllegalStateException("catalogue word before its category: " + cells[2]);
                    }
                    insertWord.clearBindings();
                    insertWord.bindString(1, cells[2]);
                    insertWord.bindString(2, cells[3]);
                    insertWord.bindString(3, cells[4]);
                    insertWord.bindString(4, cells[5]);
                    insertWord.bindString(5, cells[6]);
                    insertWord.bindLong(6, WordStatus.NEW.getValue());
                    // The new row id links the word to its category below.
                    long wordId = insertWord.executeInsert();

                    insertLink.clearBindings();
                    insertLink.bindLong(1, wordId);
                    insertLink.bindString(2, cells[1]);
                    insertLink.execute();
                }
            }
            insertCategory.close();
            insertWord.close();
            insertLink.close();
            // Reached only after every line has been read; any exception skips it and
            // endTransaction rolls back.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // Wrapped as unchecked because onCreate cannot throw IOException.
            throw new IllegalStateException("cannot read the built-in catalogue", e);
        } finally {
            db.endTransaction();
        }
    }
}
