package categoryselection;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ru.prideren.data.entities.db.Category;

/**
 * Callbacks that the category-selection presenter sends to its activity.
 */
public interface SelectCategoriesView extends MvpView {

    /**
     * Replaces the shown list with the given categories.
     */
    void showCategories(List<Category> categories);

    /** Called once the selection is saved. */
    void close();
}
