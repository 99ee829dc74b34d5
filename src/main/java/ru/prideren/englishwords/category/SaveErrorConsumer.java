package ru.prideren.englishwords.category;

/**
 * Passes a save error to the presenter's save-error handler.
 */
public final class SaveErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public SaveErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportSaveError(self, (Throwable) obj);
    }
}
