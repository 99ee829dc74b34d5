package ru.prideren.data.entities.db;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Persisted entity for the CATEGORY table; the fields follow the column order of
 * CategoryDao.Properties. The name is held once per native language (NAME_ENG, NAME_RUS,
 * NAME_UKR); Language.getText/setText pick the one for a language. wordCount is not persisted: the
 * repositories fill it from a COUNT column of their queries.
 */
public class Category implements Serializable {
    /**
     * Persisted fields, in CategoryDao's column order; wordCount below is not persisted.
     */
    private String id;
    private String nameEng;
    private String nameRus;
    private String nameUkr;
    private boolean isCustom;
    private boolean isSelected;
    private float progress;
    private String customIcon;

    /**
     * 0 until a repository sets it. Left out of equals and hashCode. Since it is not transient, it
     * is kept when the object is serialized.
     */
    private int wordCount;

    /**
     * Ids of the built-in categories in their display order (the order of res/raw/catalogue.tsv).
     */
    private static final List<String> FIELD_ORDER = Collections.unmodifiableList(Arrays.asList(
            "food", "animals", "family", "colors", "numbers"));

    /**
     * The built-in categories in display order; custom and unknown ids are not in it.
     */
    public static List<String> getFieldOrder() {
        // Unmodifiable and shared, so add or set on the returned list throws
        // UnsupportedOperationException.
        return FIELD_ORDER;
    }

    /**
     * Keys of the categories whose name is preferred as a word's hint; none is preferred, so the
     * first category with a name is used.
     */
    public static Set<String> getPreferredKeys() {
        // An immutable empty set, so every membership check against it is false.
        return Collections.emptySet();
    }

    /**
     * Categories whose words are listed by frequency rather than by name: the "top N" lists.
     */
    public static boolean isFrequencyOrder(String categoryId) {
        // Only the prefix is checked: "top100" gives true. A null id gives false.
        return categoryId != null && categoryId.startsWith("top");
    }

    public Category() {
    }

    /**
     * Argument order must match the column order that CategoryDao.readEntity passes values in.
     */
    public Category(String id, String nameEng, String nameRus, String nameUkr, boolean isCustom, boolean isSelected,
            float progress, String customIcon) {
        // wordCount is not an argument and stays 0 until it is set.
        this.id = id;
        this.nameEng = nameEng;
        this.nameRus = nameRus;
        this.nameUkr = nameUkr;
        this.isCustom = isCustom;
        this.isSelected = isSelected;
        this.progress = progress;
        this.customIcon = customIcon;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id, which callers also use as the category's name key.
     */
    public String getName() {
        // The id, not a display name; display names are in nameEng, nameRus and nameUkr.
        return this.id;
    }

    /**
     * The id is also the key of the category (used in preferences and content values).
     */
    public String getKey() {
        return this.id;
    }

    public String getNameEng() {
        return this.nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getNameRus() {
        return this.nameRus;
    }

    public void setNameRus(String nameRus) {
        this.nameRus = nameRus;
    }

    public String getNameUkr() {
        return this.nameUkr;
    }

    public void setNameUkr(String nameUkr) {
        this.nameUkr = nameUkr;
    }

    public boolean getIsCustom() {
        return this.isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    /**
     * isCustom/setCustom and getIsCustom/setIsCustom read and write the same field; the same holds
     * for the isSelected pairs.
     */
    public boolean isCustom() {
        return this.isCustom;
    }

    public void setCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Whether the category starts out selected in a picker: the categories selected for learning.
     */
    public boolean isSelectedByDefault() {
        return this.isSelected;
    }

    /**
     * The category new words go to when none is named: a custom one.
     */
    public boolean isDefault() {
        // Every custom category reports true, so more than one category can be the default.
        return this.isCustom;
    }

    /**
     * Share of the category's words already learned, 0..1.
     */
    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * All of the category's words are learned.
     */
    public boolean isLearned() {
        // Any progress of 1 or more counts as learned; 0.999f does not.
        return this.progress >= 1f;
    }

    /**
     * Same as setProgress; a category created from outside starts at 0.
     */
    public void setSortOrder(float progress) {
        // Writes progress. Sort order, weight and progress share one field, so setting any of them
        // also changes isLearned.
        this.progress = progress;
    }

    /**
     * Same as setProgress; a new custom category starts with weight 0.
     */
    public void setWeight(float progress) {
        this.progress = progress;
    }

    public String getCustomIcon() {
        return this.customIcon;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    /**
     * The icon name that CategoryIconTable maps to a drawable; null for the built-in categories,
     * whose icon is found by id.
     */
    public String getIconName() {
        // getIconName, getIcon, setIconName and setTitle all use customIcon.
        return this.customIcon;
    }

    public void setIconName(String iconName) {
        this.customIcon = iconName;
    }

    /**
     * Same as getIconName().
     */
    public String getIcon() {
        return this.customIcon;
    }

    /**
     * The title given when the category is created or renamed is its icon name.
     */
    public void setTitle(String iconName) {
        // Replaces customIcon; nameEng, nameRus and nameUkr are left unchanged.
        this.customIcon = iconName;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public int getWordsCount() {
        return this.wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Compares the persisted fields; the word count is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Category that = (Category) o;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with hashCode on the boxed progress.
        return isCustom == that.isCustom && isSelected == that.isSelected && Float.compare(progress, that.progress) == 0 && Objects.equals(id, that.id) && Objects.equals(nameEng, that.nameEng) && Objects.equals(nameRus, that.nameRus) && Objects.equals(nameUkr, that.nameUkr) && Objects.equals(customIcon, that.customIcon);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so wordCount is left out here too.
        return Objects.hash(id, nameEng, nameRus, nameUkr, isCustom, isSelected, progress, customIcon);
    }
}
