package app.categories;

import java.util.List;

import app.ui.base.DisposingPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.repository.CategoryRepository;

/**
 * Presenter of the words tab: loads the category catalogue (built-in and custom categories with
 * their word counts) and turns a category on or off for learning. Every subscription ends with
 * the presenter.
 */
public class CategoriesPresenter extends DisposingPresenter<CategoriesView> {

    private final CategoryRepository categoryRepository;

    CategoriesPresenter(CategoryRepository categoryRepository) {
        this.categoryRepository = categoryRepository;
    }

    /**
     * Loads the catalogue; the result reaches the view through CategoriesSuccessConsumer, a
     * failure through CategoriesErrorConsumer.
     */
    public void loadCategories() {
        // Runs the query on the io scheduler and delivers on the main thread, where the view may
        // be touched; the disposable ends with the presenter.
        addDisposable(categoryRepository.loadCategoriesWithCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoriesSuccessConsumer(this), new CategoriesErrorConsumer(this)));
    }

    /**
     * Loads the catalogue again: selections and word counts may have changed on other screens.
     */
    public void refreshCategories() {
        loadCategories();
    }

    /**
     * Stores the category's new selection flag and shows the stored category.
     */
    public void setCategorySelected(String categoryId, boolean selected) {
        // The repository call stores the flag and emits the stored category; a failure reaches the
        // same onError as a load failure.
        addDisposable(categoryRepository.observeCategory(categoryId, selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUpdatedCategory, this::showError));
    }

    /**
     * Static entry points used by the consumer classes, which hold the presenter and call back
     * through these.
     */
    static void onCategoriesLoaded(CategoriesPresenter presenter, List<Category> categories) {
        presenter.showCategories(categories);
    }

    static void onCategoriesLoadError(CategoriesPresenter presenter, Throwable error) {
        presenter.showError(error);
    }

    private void showCategories(List<Category> categories) {
        // The view may have detached while the query ran; a result arriving then is dropped.
        if (isViewAttached()) {
            getView().showCategories(categories);
        }
    }

    private void showUpdatedCategory(Category category) {
        if (isViewAttached()) {
            getView().updateCategory(category);
        }
    }

    private void showError(Throwable error) {
        if (isViewAttached()) {
            getView().onError(error);
        }
    }
}
