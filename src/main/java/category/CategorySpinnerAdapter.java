package category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.catalog.Language;
import app.res.LayoutIds;
import ru.prideren.data.entities.db.Category;

/**
 * The category chooser in the edit-word toolbar: the closed view shows the screen title above the
 * chosen category's name, and the drop-down rows show the category names in the native language.
 * getItem gives the Category itself (the screen reads it back with getSelectedItem).
 */
public class CategorySpinnerAdapter extends BaseAdapter {
    private final List<Category> categories;
    private final Language language;
    private final String title;
    /**
     * As the screen passes it: true when the category may be changed.
     */
    private final boolean changeable;

    public CategorySpinnerAdapter(List<Category> categories, Language language, String title, boolean changeable) {
        this.categories = categories;
        this.language = language;
        this.title = title;
        this.changeable = changeable;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_edit_word_spinner_selected, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(language.getText(getItem(position)));
        TextView titleView = view.findViewById(android.R.id.text2);
        // The layout may lack text2. Then the closed view shows only the category name.
        if (titleView != null) {
            titleView.setText(title);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_edit_word_spinner_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(language.getText(getItem(position)));
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // All rows are enabled or disabled together. When the category is not changeable, no
        // drop-down row can be picked.
        return changeable;
    }
}
