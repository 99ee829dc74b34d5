/*
 * RxJava Consumer that casts each emitted object to Category and passes it, with the held
 * presenter, to CategoryPresenter.onCategoryLoaded.
 */
package ru.prideren.englishwords.category;

import ru.prideren.data.entities.db.Category;
import io.reactivex.functions.Consumer;

public final class CategoryResultConsumer implements Consumer {
    public final CategoryPresenter self;

    public CategoryResultConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.onCategoryLoaded(self, (Category) obj);
    }
}
