package app.categories;

import java.util.List;

/**
 * Hands a loaded list to the presenter, casting the untyped value to List.
 */
public final class CategoriesSuccessConsumer implements b7.e_2 {
    public final CategoriesPresenter presenter;

    public CategoriesSuccessConsumer(CategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // b7.e_2
    public final void accept(Object obj) {
        CategoriesPresenter.onCategoriesLoaded(this.presenter, (List) obj);
    }
}
