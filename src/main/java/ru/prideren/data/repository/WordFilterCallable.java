/*
 * Captures every argument for WordRepository.buildQuizQuestion at construction and passes them on
 * unchanged when call runs.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

import app.catalog.DailyLimitInfo;

public final class WordFilterCallable implements Callable {
    public final WordRepository wordRepository;
    /**
     * Boxed, so it can hold null, which is passed through as is.
     */
    public final Long categoryId;
    public final Long wordId;
    public final DailyLimitInfo dailyLimit;
    public final boolean includeInactive;
    public final boolean includeFields;
    public final boolean includePrefix;
    public final boolean includeRegion;
    public final boolean hasLimit;

    public WordFilterCallable(
            WordRepository wordRepository,
            Long categoryId,
            Long wordId,
            DailyLimitInfo dailyLimit,
            boolean includeInactive,
            boolean includeFields,
            boolean includePrefix,
            boolean includeRegion,
            boolean hasLimit
    ) {
        this.wordRepository = wordRepository;
        this.categoryId = categoryId;
        this.wordId = wordId;
        this.dailyLimit = dailyLimit;
        this.includeInactive = includeInactive;
        this.includeFields = includeFields;
        this.includePrefix = includePrefix;
        this.includeRegion = includeRegion;
        this.hasLimit = hasLimit;
    }

    @Override
    public final Object call() {
        // The argument order must match buildQuizQuestion's parameter order exactly; the five
        // booleans share one type, so a swap still builds and only changes the query.
        return WordRepository.buildQuizQuestion(
                this.wordRepository,
                this.categoryId,
                this.wordId,
                this.dailyLimit,
                this.includeInactive,
                this.includeFields,
                this.includePrefix,
                this.includeRegion,
                this.hasLimit
        );
    }
}
