/*
 * RxJava consumer for a failed categories load. It casts the value to Throwable and hands it to
 * the presenter's onCategoriesLoadError bridge.
 */
package app.categories;

import io.reactivex.functions.Consumer;

public final class CategoriesErrorConsumer implements Consumer {
    public final CategoriesPresenter presenter;

    public CategoriesErrorConsumer(CategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        CategoriesPresenter.onCategoriesLoadError(this.presenter, (Throwable) obj);
    }
}
