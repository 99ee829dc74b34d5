package app.categories;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ru.prideren.data.entities.db.Category;

/**
 * The words tab's category catalogue, as its presenter drives it.
 */
public interface CategoriesView extends MvpView {

    /**
     * All categories of the native language, with their word counts, in display order.
     */
    void showCategories(List<Category> categories);

    /**
     * One category changed (its selection for learning was toggled).
     */
    void updateCategory(Category category);

    /**
     * Any failure the presenter hands over; the view decides how to show it.
     */
    void onError(Throwable error);
}
