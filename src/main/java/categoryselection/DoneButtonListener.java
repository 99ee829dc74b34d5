/*
 * Routes a done-button click to a static handler of the category-selection activity.
 */
package categoryselection;

import android.view.View;

import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity;

/**
 * Forwards done-button clicks to SelectCategoriesActivity.handleDoneClick with the activity
 * captured at construction.
 */
public final class DoneButtonListener implements View.OnClickListener {
    /**
     * Held for the listener's whole lifetime, because the static click handler takes it as its
     * first argument.
     */
    public final SelectCategoriesActivity activity;

    public DoneButtonListener(SelectCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SelectCategoriesActivity.handleDoneClick(activity, view);
    }
}
