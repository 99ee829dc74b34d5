/*
 * Lets other apps add or extend categories through insert and read one category through query,
 * keyed by a category id taken from the URI or from the values. onCreate injects the repository,
 * logger and database fields that both methods rely on. insert looks the id up first. An unknown
 * id creates a new custom category saved through CategoryRepository, while a known id only gains
 * the names it lacked and is written back through the category DAO.
 */
package ru.prideren.englishwords.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.prideren.data.entities.db.Category;

import app.catalog.AppDatabase;
import app.catalog.CategoryIconProvider;
import app.catalog.Language;
import app.di.DaggerComponents;
import app.di.NetworkModule;
import app.ui.CrashLogger;

import ru.prideren.data.Exceptions.CategoryExistsException;
import ru.prideren.data.repository.CategoryRepository;

/**
 * Lets other apps create custom categories and read category names in every Language under the
 * "ru.prideren.polishwords.categories" authority.
 */
public class CategoriesContentProvider extends ContentProvider {
    /**
     * Code 1 is the bare authority, where the id comes from the id value; code 2 is a single path
     * segment, which is itself the id.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("ru.prideren.polishwords.categories", "/", 1);
        URI_MATCHER.addURI("ru.prideren.polishwords.categories", "/*", 2);
    }

    @Inject
    CategoryRepository categoryRepository;

    @Inject
    CrashLogger errorLogger;

    @Inject
    AppDatabase dataManager;

    private Uri buildUri(String categoryId) {

        // The authority is built from the package name plus ".categories", so it only matches the
        // registered one while the package name is "ru.prideren.polishwords".
        return Uri.parse("content://" + getContext().getPackageName() + ".categories/" + categoryId);

    }

    @Override
    public boolean onCreate() {

        DaggerComponents.builder()
                .networkModule(new NetworkModule(getContext()))
                .build()
                .injectCategories(this);

        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] as) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        if (contentValues == null) {
            return null;
        }
        try {

            // Stays null when the URI matches neither code, or when the id value is missing or not
            // a String; a null id skips all the work below, and insert returns null.
            String id = null;
            switch (URI_MATCHER.match(uri)) {
                case 1:
                    if (contentValues.get("id") instanceof String) {
                        id = contentValues.getAsString("id");
                    }
                    break;
                case 2:
                    id = uri.getPathSegments().get(0);
                    break;
            }



            if (!TextUtils.isEmpty(id)) {
                try {

                    boolean categoryExists = false;
                    Category category = categoryRepository.findCategory(id);
                    if (category != null) {
                        categoryExists = true;
                    }

                    if (!categoryExists) {
                        category = new Category();
                        category.setId(id);
                    }

                    // Names come from keys of the form name_ plus the language's lower code; a
                    // name is written only when the category has none in that language, so a
                    // repeated insert never overwrites an existing translation.
                    for (Language language : Language.values()) {

                        String key = "name_" + language.getLowerCode();

                        if (contentValues.get(key) instanceof String) {
                            if (TextUtils.isEmpty(language.getText(category))) {
                                language.setText(category, contentValues.getAsString(key));
                            }
                        }

                    }

                    if (!categoryExists) {
                        // Only a Boolean true marks the category as selected; a missing value, or
                        // one of another type such as the string true, leaves it unselected.
                        category.setSelected(contentValues.get("is_selected") instanceof Boolean && contentValues.getAsBoolean("is_selected"));
                        category.setCustom(true);
                        if (contentValues.get("icon_name") instanceof String) {
                            String iconName = contentValues.getAsString("icon_name");
                            // An icon name that CategoryIconProvider does not know, or a missing
                            // one, falls back to the custom icon.
                            if (CategoryIconProvider.getInstance().hasIcon(iconName)) {
                                category.setIconName(iconName);
                            } else {
                                category.setIconName("custom");
                            }
                        } else {
                            category.setIconName("custom");
                        }
                        category.setSortOrder(0f);
                        // blockingGet holds the calling thread until the save completes; the
                        // category it returns replaces the local one, so the URI uses its id.
                        category = categoryRepository.saveCategory(category).blockingGet();
                    } else {
                        dataManager.getCategoryDao().update(category);
                    }
                    Uri categoryUri = buildUri(category.getId());
                    // Observers of this category URI are told about both new and updated
                    // categories.
                    getContext().getContentResolver().notifyChange(categoryUri, null);
                    return categoryUri;
                } catch (CategoryExistsException e) {
                    // A save that finds the category already present returns that category's URI
                    // without notifying observers.
                    return buildUri(e.getCategory().getId());
                }
            }

        } catch (Exception e) {
            // Any other failure is recorded, and the caller receives null instead of an exception.
            errorLogger.recordException2(e);
        }
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] as, String s, String[] as1, String s1) {
        switch (URI_MATCHER.match(uri)) {
            case 2: {
                String categoryId = uri.getPathSegments().get(0);
                Category category = categoryRepository.findCategory(categoryId);
                if (category == null) {
                    return null;
                }
                // The columns are id followed by one name column per Language, and the values are
                // added in the same order, so each name sits under its own column.
                List<String> columns = new ArrayList<>(Language.values().length + 1);
                columns.add("id");

                for (Language language : Language.values()) {
                    columns.add("name_" + language.getLowerCode());
                }
                MatrixCursor categoryCursor = new MatrixCursor(columns.toArray(new String[0]), 1);
                List<Object> values = new ArrayList<>(Language.values().length + 1);
                values.add(category.getId());

                for (Language language : Language.values()) {
                    values.add(language.getText(category));
                }
                categoryCursor.addRow(values.toArray(new String[0]));
                return categoryCursor;
            }
            default:
                return null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
