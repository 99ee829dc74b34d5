package ru.prideren.englishwords.category;

/**
 * Passes a word update error to the presenter's word-error handler.
 */
public final class WordErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public WordErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportWordError(self, (Throwable) obj);
    }}
