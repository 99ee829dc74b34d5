/*
 * RxJava consumer for a loaded categories list. It casts the value to List and passes it to the
 * presenter's onCategoriesLoaded bridge.
 */
package app.categories;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class CategoriesSuccessConsumer implements Consumer {
    public final CategoriesPresenter presenter;

    public CategoriesSuccessConsumer(CategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        CategoriesPresenter.onCategoriesLoaded(this.presenter, (List) obj);
    }
}
