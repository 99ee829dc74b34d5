/*
 * Assembles SQL text for word queries step by step. The constructor seeds the WHERE list; the
 * chained methods add joins, conditions, grouping, ordering and paging; build concatenates it all
 * in a fixed order. Joins and conditions refer to the main table by name, so the select prefix
 * must bring that table into the FROM clause.
 */
package ru.prideren.data.repository;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Language;
import app.catalog.WordStatus;

public class WordQueryBuilder {
    /**
     * Join fragments, each starting with a space, emitted in the order they were added.
     */
    private final List<String> fromClauses = new ArrayList<>();
    /**
     * Conditions, each with a leading space, so " WHERE" plus the first gives " WHERE X".
     */
    private final List<String> whereConditions = new ArrayList<>();
    private final String mainTable;
    private final Language targetLanguage;
    private String selectPrefix;
    private String orderByClause;
    private String groupByClause;
    private Integer limitCount;
    private Integer offsetCount;

    WordQueryBuilder(String tableName, Long regionId, Language targetLanguage) {
        this.mainTable = tableName;
        this.targetLanguage = targetLanguage;
        if (regionId != null) {
            // With a region set, rows without a region also match; with null, no region filter is
            // added.
            whereConditions.add(" (" + tableName + ".REG IS NULL OR " + tableName + ".REG = " + regionId + ")");
        }
        // Always present, so the WHERE clause in build is never empty.
        whereConditions.add(" " + tableName + "." + targetLanguage.getLabel() + " IS NOT NULL");
    }

    public String build() {
        String sql = "";
        if (!TextUtils.isEmpty(selectPrefix)) {
            sql += selectPrefix;
        }
        // Example: table W, region 3, label EN, no prefix gives " WHERE (W.REG IS NULL OR W.REG =
        // 3) AND W.EN IS NOT NULL".
        sql += TextUtils.join("", fromClauses) + " WHERE" + TextUtils.join(" AND ", whereConditions);
        if (!TextUtils.isEmpty(groupByClause)) {
            sql += " GROUP BY " + groupByClause;
        }
        if (!TextUtils.isEmpty(orderByClause)) {
            sql += " ORDER BY " + orderByClause;
        }
        if (limitCount != null) {
            sql += " LIMIT " + limitCount;
        }
        // An offset of zero or less is left out of the SQL.
        if (offsetCount != null && offsetCount > 0) {
            sql += " OFFSET " + offsetCount;
        }
        return sql;
    }

    WordQueryBuilder withPrefix(String prefix) {
        selectPrefix = prefix;
        return this;
    }

    WordQueryBuilder groupBy(String clause) {
        groupByClause = clause;
        return this;
    }

    WordQueryBuilder joinCategory(String categoryId) {
        fromClauses.add(" INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = "
                + mainTable
                + ".ID"
                + (categoryId == null ? "" : " AND WC.CATEGORY_ID = " + DatabaseUtils.sqlEscapeString(categoryId)));
        // Only categories that have a name in the target language are kept.
        fromClauses.add(" INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID AND C." + targetLanguage.getNameKey() + " IS NOT NULL");
        return this;
    }

    WordQueryBuilder limit(Integer limit) {
        limitCount = limit;
        return this;
    }

    WordQueryBuilder offset(Integer offset) {
        offsetCount = offset;
        return this;
    }

    WordQueryBuilder orderBy(String clause) {
        orderByClause = clause;
        return this;
    }

    WordQueryBuilder selectedFilter(Boolean selectedOnly) {
        // Null adds no condition; true keeps selected categories and false keeps unselected ones,
        // both through the C alias from joinCategory.
        if (selectedOnly == null) {
            return this;
        }
        whereConditions.add(
                selectedOnly
                        ? " C.IS_SELECTED > 0"
                        : " C.IS_SELECTED = 0"
        );
        return this;
    }

    WordQueryBuilder where(String condition) {
        whereConditions.add(" " + condition);
        return this;
    }

    WordQueryBuilder excludeId(Long excludeId) {
        // Null excludes nothing.
        if (excludeId != null) {
            whereConditions.add(" " + mainTable + ".ID != " + excludeId);
        }
        return this;
    }

    WordQueryBuilder whereNotDisplayedSince(Long timestamp) {
        // A word passes when it has no offset yet or enough time has passed. Example: now 1000,
        // last shown 400, offset 500 gives 600 >= 500, so it passes; timestamp must not be null.
        whereConditions.add(" ("
                + mainTable
                + ".OFFSET_TO_NEXT_DISPLAY IS NULL OR "
                + timestamp.toString()
                + " - "
                + mainTable
                + ".TS_LAST_DISPLAYED >= "
                + mainTable
                + ".OFFSET_TO_NEXT_DISPLAY)");
        return this;
    }

    WordQueryBuilder whereHasOffset() {
        whereConditions.add(" " + mainTable + ".OFFSET_TO_NEXT_DISPLAY IS NOT NULL");
        return this;
    }

    WordQueryBuilder status(WordStatus status) {
        // The status is written as its toString text.
        whereConditions.add(" " + mainTable + ".STATUS = " + status);
        return this;
    }

    WordQueryBuilder statusIn(WordStatus... statuses) {
        whereConditions.add(" " + mainTable + ".STATUS IN (" + TextUtils.join(",", statuses) + ")");
        return this;
    }

    WordQueryBuilder whereDue(Long nowTimestamp) {
        // Unlike whereNotDisplayedSince, words with no offset are excluded first.
        whereHasOffset();
        whereConditions.add(" " + nowTimestamp.toString() + " - " + mainTable + ".TS_LAST_DISPLAYED >= " + mainTable + ".OFFSET_TO_NEXT_DISPLAY");
        return this;
    }
}
