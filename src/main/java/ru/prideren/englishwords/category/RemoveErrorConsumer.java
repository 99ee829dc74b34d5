package ru.prideren.englishwords.category;

/**
 * Passes a removal error to the presenter's remove-error handler.
 */
public final class RemoveErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public RemoveErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportRemoveError(self, (Throwable) obj);
    }}
