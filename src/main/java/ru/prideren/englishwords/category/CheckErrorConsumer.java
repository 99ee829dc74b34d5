package ru.prideren.englishwords.category;

/**
 * Passes an error from the check step to the presenter's check-error handler.
 */
public final class CheckErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public CheckErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportCheckError(self, (Throwable) obj);
    }}
