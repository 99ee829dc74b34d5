package ru.prideren.englishwords.category;

/**
 * Passes a count error to the presenter's count-error handler.
 */
public final class CountErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public CountErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportCountError(self, (Throwable) obj);
    }
}
