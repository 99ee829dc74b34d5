package ru.prideren.englishwords.category;

/**
 * Passes an update error to the presenter's update-error handler.
 */
public final class UpdateErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public UpdateErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportUpdateError(self, (Throwable) obj);
    }
}
