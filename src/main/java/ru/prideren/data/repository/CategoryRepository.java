/*
 * Reads and writes categories in the app database, with names stored in one column per language.
 * Each public method returns a lazy Single or Completable built around a helper object that holds
 * this repository and the arguments; the work runs only when subscribed, and runs again on every
 * subscription. Helpers reach the private workers through the static bridge methods, which rethrow
 * checked exceptions unchanged. Most workers take the native language and region from settings to
 * pick the name column and filter words. Most result lists are sorted through LocalizedComparator,
 * which calls back into compareCategoriesByBridge.
 */
package ru.prideren.data.repository;

import android.database.Cursor;
import android.text.TextUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.catalog.WordStatus;
import app.language.LanguageProfile;
import ru.prideren.data.entities.db.Category;
import app.prefs.AppSettings;
import app.res.DefaultValues;
import ru.prideren.data.Exceptions.CategoryExistsException;
import ru.prideren.data.entities.db.Word;
import util.IdGenerator;
import common.IdListJoiner;
import io.reactivex.Completable;
import io.reactivex.Single;
import org.greenrobot.greendao.internal.SqlUtils;

public class CategoryRepository {

    private final AppDatabase database;
    /**
     * Supplies the native language, which picks the name column, and the region used to filter
     * words in counts.
     */
    private final AppSettings settings;
    /**
     * Handles words in categories: deletion, counts by status and per-category progress updates.
     */
    private final WordDataSource wordRepository;

    public CategoryRepository(AppDatabase database, AppSettings settings, WordDataSource wordRepository) {
        this.database = database;
        this.settings = settings;
        this.wordRepository = wordRepository;
    }

    /**
     * Single.fromCallable defers the query, so nothing touches the database until a subscriber
     * arrives. The same holds for every public method below that builds a helper.
     */
    public Single<List<Category>> searchCategories(String query) {
        return Single.fromCallable(new StringArgCallable(this, query));
    }

    public Single<List<Category>> loadCategoriesByIds(List<Category> fields) {
        return Single.fromCallable(new ListCallable(this, fields));
    }

    public Single<List<Language>> loadFields() {
        return Single.fromCallable(new ListLoadCallable(this));
    }

    public Single<List<Category>> loadCategories() {
        return Single.fromCallable(new RepositoryTask(this));
    }

    public Single<Category> observeCategory(String field, boolean progress) {
        return Single.fromCallable(new PurchaseCallable(this, field, progress));
    }

    public Completable setSelectedCategories(List<String> selectedIds) {
        return Completable.fromAction(new CategoryListAction(this, selectedIds));
    }

    public Completable refreshCategoryWords() {
        return Completable.fromAction(new DatabaseRunnable(this));
    }

    public Single<Category> saveCategory(Category category) {
        return Single.fromCallable(new CallableWordLoader(this, category));
    }

    public Single<Category> createCategory(String field, String value) {
        return Single.fromCallable(new StringPairCallable(this, field, value));
    }

    public Single<Category> loadCategoryById(String categoryId) {
        return Single.fromCallable(new KeyedCallable(this, categoryId));
    }

    public Completable renameCategory(String categoryId, String field, String value) {
        return Completable.fromAction(new UpdateCategoryNameAction(this, categoryId, field, value));
    }

    public Single<List<Category>> loadCategoriesWithField(Language field) {
        return Single.fromCallable(new FetchProductCallable(this, field));
    }

    public Single<List<Category>> loadCategoriesWithCounts() {
        return Single.fromCallable(new PurchaseLoadCallable(this));
    }

    public Single<List<Category>> loadCategoriesByStatus(Iterable<WordStatus> statuses) {
        return Single.fromCallable(new RepositoryIterableTask(this, statuses));
    }

    public Single<Category> observeCategoryWithCount(String categoryId, boolean progress) {
        return Single.fromCallable(new BooleanArgCallable(this, categoryId, progress));
    }

    /**
     * Fails with CategoryExistsException carrying the stored row when the id is already taken, so
     * callers get the conflicting category; otherwise inserts and returns the argument itself.
     */
    private Category addCategory(Category category) throws Exception {
        Category existing = database.getCategoryDao().load(category.getId());
        if (existing != null) throw new CategoryExistsException(existing);
        database.getCategoryDao().insert(category);
        return category;
    }

    /**
     * Creates a custom category named in the native language. Only other custom categories with
     * exactly the same name in that language count as duplicates. Built-in categories with that
     * name do not block it.
     */
    private Category createCustomCategory(String nameValue, String title) throws Exception {
        Language field = settings.getNativeLanguage();

        // escapeQuotes doubles any double quote in the name, so the value stays inside its quoted
        // SQL literal.
        String where = " WHERE IS_CUSTOM = 1 AND " + field.getNameKey() + " = \"" + escapeQuotes(nameValue) + "\" LIMIT 1";
        List<Category> fields = database.getCategoryDao().queryRaw(where);

        if (!fields.isEmpty()) {
            throw new CategoryExistsException(fields.get(0));
        }

        // A new custom category starts with weight 0, is flagged custom, and takes the given
        // title.
        Category category = new Category();
        field.setText(category, nameValue);
        category.setCustom(true);
        category.setWeight(0f);
        category.setTitle(title);

        // The id source is the name followed by the current time in whole seconds. For example,
        // "Food" at second 1500 gives "Food1500", which IdGenerator turns into the id.
        String slug = nameValue + System.currentTimeMillis() / 1000L;
        String id = IdGenerator.generate(slug);
        category.setId(id);

        database.getCategoryDao().insert(category);

        return category;
    }

    /**
     * Deletes, via the word repository, every word in the category for the current region and
     * native language, then deletes the category row.
     */
    private Category fillCategory(String categoryId) throws Exception {
        Long region = settings.getRegion().get();
        Language field = settings.getNativeLanguage();

        Category category = database.getCategoryDao().load(categoryId);

        // The category's words are collected before anything is deleted, so the word repository
        // can act on them while the category row still exists.
        List<Word> words = wordRepository.getWordsInCategory(categoryId, false, false, null);
        wordRepository.deleteWords(words, Collections.singletonList(category), region, field);

        database.getCategoryDao().delete(category);
        return category;
    }

    private void updateCategoryName(String categoryId, String nameValue, String title) throws Exception {
        Language field = settings.getNativeLanguage();

        // Excludes the category's own id, so saving a category under its current name does not
        // count as a clash with itself.
        String where = " WHERE IS_CUSTOM = 1 AND ID != \"" + categoryId + "\" AND " + field.getNameKey() + " = \"" + escapeQuotes(nameValue) + "\" LIMIT 1";
        List<Category> fields = database.getCategoryDao().queryRaw(where);

        if (!fields.isEmpty()) {
            throw new CategoryExistsException(fields.get(0));
        }

        // The row is changed only after the duplicate check passes; a clash throws and leaves the
        // stored row untouched.
        Category category = database.getCategoryDao().load(categoryId);
        field.setText(category, nameValue);
        category.setTitle(title);
        database.getCategoryDao().update(category);
    }

    /**
     * Keeps only categories that have a name in the given language; the list is sorted by that
     * language.
     */
    private List getCategoriesWithField(Language field) throws Exception {
        String where = " WHERE " + field.getNameKey() + " IS NOT NULL";
        List<Category> categories = database.getCategoryDao().queryRaw(where);
        sortCategories(field, categories);
        return categories;
    }

    /**
     * Returns every category named in the native language, each with the number of its words that
     * have a native-language value.
     */
    private List getCategoriesWithWordCounts() throws Exception {
        Long region = settings.getRegion().get();
        Language field = settings.getNativeLanguage();

        StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT ");
        SqlUtils.appendColumns(queryBuilder, "C", database.getCategoryDao().getAllColumns());

        queryBuilder.append(", ");
        // The correlated subquery counts words for each category separately, so a category with no
        // matching words still appears, with a count of 0.
        queryBuilder.append("(SELECT COUNT(WC.WORD_ID)");
        queryBuilder.append(" FROM WORD_CATEGORY WC INNER JOIN WORD W ON W.ID = WC.WORD_ID WHERE WC.CATEGORY_ID = C.ID");
        queryBuilder.append(" AND W.").append(field.getLabel()).append(" IS NOT NULL");
        // With a region set, words without a region count alongside that region's words; with no
        // region, words from every region count.
        if (region != null) queryBuilder.append(" AND (W.REG IS NULL OR W.REG = ").append(region).append(")");
        queryBuilder.append(") AS COUNT");
        queryBuilder.append(" FROM CATEGORY C");
        queryBuilder.append(" WHERE C.").append(field.getNameKey()).append(" IS NOT NULL ");

        Cursor cursor = database.getCategoryDao().getDatabase().rawQuery(queryBuilder.toString(), null);

        List<Category> categories = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The category columns come first in the SELECT, so the entity is read from offset 0
            // and the COUNT column after them is read by name.
            Category category = database.getCategoryDao().readEntity(cursor, 0);
            // The count is copied onto the entity only while DefaultValues.falseValue is false.
            if (!DefaultValues.falseValue) {
                category.setWordCount(cursor.getInt(cursor.getColumnIndex("COUNT")));
            }
            categories.add(category);
        }
        cursor.close();

        sortCategories(field, categories);
        return categories;
    }

    /**
     * Unlike the method above, uses inner joins and HAVING COUNT > 0, so a category appears only
     * if at least one of its words has one of the given statuses, in the region and native
     * language.
     */
    private List getCategoriesWithStatusCounts(Iterable<WordStatus> statuses) throws Exception {
        Long region = settings.getRegion().get();
        Language field = settings.getNativeLanguage();

        StringBuilder queryBuilder = new StringBuilder("SELECT DISTINCT ");
        SqlUtils.appendColumns(queryBuilder, "C", database.getCategoryDao().getAllColumns());

        queryBuilder.append(", COUNT(WC.WORD_ID) AS COUNT FROM WORD_CATEGORY WC");
        queryBuilder.append(" INNER JOIN WORD W ON W.ID = WC.WORD_ID");
        queryBuilder.append(" INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID");
        // The statuses are joined with commas using each value's string form, which goes into the
        // SQL exactly as written.
        queryBuilder.append(" WHERE W.STATUS IN (").append(TextUtils.join(",", statuses)).append(")");
        queryBuilder.append(" AND C.").append(field.getNameKey()).append(" IS NOT NULL ");
        if (region != null) queryBuilder.append(" AND (W.REG IS NULL OR W.REG = ").append(region).append(")");
        queryBuilder.append(" AND W.").append(field.getLabel()).append(" IS NOT NULL");
        queryBuilder.append(" GROUP BY WC.CATEGORY_ID").append(" HAVING COUNT > 0");

        Cursor cursor = database.getCategoryDao().getDatabase().rawQuery(queryBuilder.toString(), null);

        List<Category> categories = new ArrayList<>();
        while (cursor.moveToNext()) {
            Category category = database.getCategoryDao().readEntity(cursor, 0);
            category.setWordCount(cursor.getInt(cursor.getColumnIndex("COUNT")));
            categories.add(category);
        }
        cursor.close();

        sortCategories(field, categories);
        return categories;
    }

    /**
     * The count uses every WordStatus value, so it covers all the category's words for the region
     * and native language. It is computed only when progress is true and DefaultValues.falseValue
     * is false.
     */
    private Category getCategoryWithCount(String categoryId, boolean progress) throws Exception {
        Category category = findCategory(categoryId);

        if (progress && !DefaultValues.falseValue) {
            List statuses = Arrays.asList(WordStatus.values());
            int count = wordRepository.countWordsInCategoryByStatus(categoryId, statuses, settings.getRegion().get(), settings.getNativeLanguage());
            category.setWordCount(count);
        }

        return category;
    }

    /**
     * The parameter holds a category id, not a language. When it is non-null, that category is
     * left out of the custom list.
     */
    private List getCustomCategories(String field) throws Exception {
        Language language = settings.getNativeLanguage();

        String where = " WHERE IS_CUSTOM = 1 AND " + language.getNameKey() + " IS NOT NULL";
        if (field != null) where += " AND ID != \"" + field + "\"";

        List<Category> categories = database.getCategoryDao().queryRaw(where);
        sortCategories(language, categories);

        return categories;
    }

    /**
     * Returns custom categories named in the native language, except those whose ids are in the
     * list built by IdListJoiner.
     */
    private List getCustomCategoriesExcluding(List fieldIds) throws Exception {
        Language field = settings.getNativeLanguage();
        String where = " WHERE IS_CUSTOM = 1 AND " + field.getNameKey() + " IS NOT NULL AND ID NOT IN (" + IdListJoiner.join(fieldIds) + ")";
        List<Category> categories = database.getCategoryDao().queryRaw(where);
        sortCategories(field, categories);

        return categories;
    }

    /**
     * Collects each language that has a non-empty name in at least one category, without repeats,
     * in order of first appearance. For example, if the first category is named only in L1 and the
     * second in L2 and L1, the result is [L1, L2].
     */
    private List getUsedFields() throws Exception {
        List<Language> fields = new ArrayList<>();

        List<Category> categories = database.getCategoryDao().loadAll();
        for (Category category : categories) {
            for (Language field : Language.values()) {
                String name = field.getText(category);
                if (!TextUtils.isEmpty(name) && !fields.contains(field)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private List getSelectedCategories() throws Exception {
        Language field = settings.getNativeLanguage();

        String where = " WHERE IS_SELECTED = 1 AND " + field.getNameKey() + " IS NOT NULL";
        List<Category> categories = database.getCategoryDao().queryRaw(where);
        sortCategories(field, categories);

        return categories;
    }

    /**
     * Loads the category, sets its selected flag and saves the row, returning the same updated
     * entity.
     */
    private Category setCategorySelected(String categoryId, boolean selected) throws Exception {
        Category category = database.getCategoryDao().load(categoryId);
        category.setSelected(selected);
        database.getCategoryDao().update(category);
        return category;
    }

    /**
     * Rewrites IS_SELECTED for every row in one statement: 1 where the id is in the list, 0
     * everywhere else.
     */
    private void updateSelectedCategories(List selectedIds) throws Exception {
        // The leading empty literal keeps the IN list valid when selectedIds is empty. For
        // example, [] gives IN ('') and clears every row, while ["a","b"] gives IN ('','a','b').
        String ids = "'','" + TextUtils.join("','", selectedIds) + "'";
        String sql = "UPDATE CATEGORY SET IS_SELECTED = CASE WHEN ID IN (" + ids + ") THEN 1 ELSE 0 END";
        database.getCategoryDao().getDatabase().execSQL(sql);
        // The raw UPDATE bypasses the DAO's entity cache. Detaching everything makes later loads
        // read the new IS_SELECTED values instead of cached entities.
        database.getCategoryDao().detachAll();
    }

    /**
     * Reorders the arguments so the comparator can call compareCategories through its bridge.
     */
    private int compareCategoriesBy(Language field, Locale locale, Category category1, Category category2) {
        return compareCategories(category1, category2, field, locale);
    }

    /**
     * Recalculates progress one category at a time for the current region and native language; the
     * word repository does the work.
     */
    private void updateCategoryWordCounts() throws Exception {
        Long region = settings.getRegion().get();
        Language field = settings.getNativeLanguage();

        List<Category> categories = database.getCategoryDao().loadAll();
        for (Category category : categories) {
            wordRepository.updateCategoryProgress(category.getId(), region, field);
        }
    }

    /**
     * Sorts the list in place using the locale of the language profile matching the field's
     * lowercase code.
     */
    private void sortCategories(Language field, List<Category> categories) {
        String code = field.getLowerCode();
        LanguageProfile profile = LanguageProfile.forLanguage(code);
        Locale locale = profile.getLocale();
        Collections.sort(categories, new LocalizedComparator(this, field, locale));
    }

    // Escapes double quotes so a value can be placed inside a double-quoted SQL literal.
    private static String escapeQuotes(String value) {
        // For example, a"b becomes a""b. A null value stays null.
        return value == null ? null : value.replace("\"", "\"\"");
    }

    /**
     * Static bridges let the helper objects call private workers. Any exception, including a
     * checked one such as CategoryExistsException, reaches the subscriber unwrapped.
     */
    public static List getSelectedCategoriesBridge(CategoryRepository repository) {
        try {
            return repository.getSelectedCategories();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Category setCategorySelectedBridge(CategoryRepository repository, String categoryId, boolean selected) {
        try {
            return repository.setCategorySelected(categoryId, selected);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getUsedFieldsBridge(CategoryRepository repository) {
        try {
            return repository.getUsedFields();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getCategoriesWithStatusCountsBridge(CategoryRepository repository, Iterable statuses) {
        try {
            return repository.getCategoriesWithStatusCounts(statuses);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Category addCategoryBridge(CategoryRepository repository, Category category) {
        try {
            return repository.addCategory(category);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void updateCategoryNameBridge(CategoryRepository repository, String categoryId, String nameValue, String title) {
        try {
            repository.updateCategoryName(categoryId, nameValue, title);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getCustomCategoriesBridge(CategoryRepository repository, String excludedId) {
        try {
            return repository.getCustomCategories(excludedId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getCategoriesWithWordCountsBridge(CategoryRepository repository) {
        try {
            return repository.getCategoriesWithWordCounts();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void updateSelectedCategoriesBridge(CategoryRepository repository, List selectedIds) {
        try {
            repository.updateSelectedCategories(selectedIds);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Category fillCategoryBridge(CategoryRepository repository, String categoryId) {
        try {
            return repository.fillCategory(categoryId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getCategoriesWithFieldBridge(CategoryRepository repository, Language field) {
        try {
            return repository.getCategoriesWithField(field);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getCustomCategoriesExcludingBridge(CategoryRepository repository, List fieldIds) {
        try {
            return repository.getCustomCategoriesExcluding(fieldIds);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Category getCategoryWithCountBridge(CategoryRepository repository, String categoryId, boolean progress) {
        try {
            return repository.getCategoryWithCount(categoryId, progress);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Category createCustomCategoryBridge(CategoryRepository repository, String nameValue, String title) {
        try {
            return repository.createCustomCategory(nameValue, title);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Has no try block because the comparison declares no checked exception.
     */
    public static int compareCategoriesByBridge(CategoryRepository repository, Language field, Locale locale, Category category1, Category category2) {
        return repository.compareCategoriesBy(field, locale, category1, category2);
    }

    public static void updateCategoryWordCountsBridge(CategoryRepository repository) {
        try {
            repository.updateCategoryWordCounts();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Orders categories by several tests in turn. Categories with an id come before those without,
     * and custom ones before built-in ones. Ids listed in Category.getFieldOrder come before
     * unlisted ones, in list order. Remaining ties go to the localized name.
     */
    private int compareCategories(Category category1, Category category2, Language field, Locale locale) {
        String id1 = category1.getId();
        String id2 = category2.getId();

        if (id1 != null && id2 == null) return -1;
        if (id1 == null && id2 != null) return 1;
        if (id1 == null && id2 == null) return 0;

        if (category1.isCustom() && !category2.isCustom()) return -1;
        if (!category1.isCustom() && category2.isCustom()) return 1;

        int index1 = Category.getFieldOrder().indexOf(category1.getId());
        int index2 = Category.getFieldOrder().indexOf(category2.getId());
        // For example, indexes 2 and -1 give -1, and 2 and 5 give -1. Two unlisted ids (-1 and
        // -1), or equal indexes, fall through to the name comparison.
        if (index1 != -1 && (index2 == -1 || index1 < index2)) return -1;
        if (index2 != -1 && (index1 == -1 || index2 < index1)) return 1;

        String code = field.getLowerCode();
        LanguageProfile profile = LanguageProfile.forLanguage(code);

        String text1 = field.getText(category1).toLowerCase(locale);
        String text2 = field.getText(category2).toLowerCase(locale);

        // When the language has a prefix pattern, only its first match is stripped from each name,
        // so that prefix does not decide the order.
        Pattern pattern = profile.getPrefixPattern();
        if (pattern != null) {
            text1 = pattern.matcher(text1).replaceFirst("");
            text2 = pattern.matcher(text2).replaceFirst("");
        }

        // NFD splits accented letters into a base letter plus a mark. So "étoile" starts with 'e'
        // and sorts before "fleur", where the composed é (U+00E9) would sort after 'z'.
        text1 = Normalizer.normalize(text1, Normalizer.Form.NFD);
        text2 = Normalizer.normalize(text2, Normalizer.Form.NFD);

        return text1.compareTo(text2);
    }

    /**
     * A public synchronous lookup by primary key; greenDAO's load gives null when no row has that
     * id.
     */
    public Category findCategory(String categoryId) {
        return database.getCategoryDao().load(categoryId);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, and erasure removes the cast, so the
        // original throwable leaves unchanged. The RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
