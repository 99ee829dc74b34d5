package ru.prideren.englishwords.category;

/**
 * Passes a load error to the presenter's load-error handler.
 */
public final class LoadErrorConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public LoadErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportLoadError(self, (Throwable) obj);
    }}
