package ru.prideren.englishwords.category;

import app.settings.options.SortOrder;

/**
 * Keeps the requested sort order so the presenter reloads words in that order.
 */
public final class LoadWordsRunnable implements b7.a_2 {
    public final CategoryPresenter self;
    public final SortOrder order;

    public LoadWordsRunnable(CategoryPresenter value, SortOrder sortOrder) {
        self = value;
        this.order = sortOrder;
    }

    @Override
    public final void run() {
        CategoryPresenter.loadWordsInOrder(self, this.order);
    }}
