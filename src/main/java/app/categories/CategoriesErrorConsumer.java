package app.categories;

/**
 * Hands a load failure to the presenter as a Throwable.
 */
public final class CategoriesErrorConsumer implements b7.e_2 {
    public final CategoriesPresenter presenter;

    public CategoriesErrorConsumer(CategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // b7.e_2
    public final void accept(Object obj) {
        CategoriesPresenter.onCategoriesLoadError(this.presenter, (Throwable) obj);
    }
}
