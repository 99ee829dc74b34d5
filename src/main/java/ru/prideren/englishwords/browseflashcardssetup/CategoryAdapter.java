/*
 * Shows checkable categories in a list whose first row is a "select all" entry with a three-state
 * checkbox. Selection lives in selectedStates, a list parallel to categories in which index 0
 * belongs to the header and stays false, so selectedStates.contains(true) means a real category is
 * checked. Each checkbox change updates that list, tells the listener whether any category is
 * checked, and rebinds the header and the changed rows. getSelectedCategories turns the flags into
 * category keys.
 */
package ru.prideren.englishwords.browseflashcardssetup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.buildware.widget.indeterm.IndeterminateCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.catalog.CategoryIconProvider;
import app.catalog.Language;
import ru.prideren.data.entities.db.Category;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import ru.prideren.englishwords.widget.CategoryIconView;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final Language nameFormatter;
    /**
     * Index 0 holds null for the header row, so real categories start at 1, one place after their
     * index in the list given to updateCategories.
     */
    private List<Category> categories;
    private List<Boolean> selectedStates;
    /**
     * Count shown on the header row, taken from updateCategories' third argument.
     */
    private int selectedCount;
    private final CategorySelectionListener listener;

    public CategoryAdapter(Language nameFormatter, CategorySelectionListener listener) {
        this.nameFormatter = nameFormatter;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_browse_flashcards_category, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Full binds go through the payload overload, which ignores payloads and redraws the whole
        // row.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (position == 0) {
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.nameView.setText(StringIds.review_select_all);
            holder.countView.setText(holder.itemView.getResources().getQuantityString(
                    StringIds.n_words,
                    selectedCount,
                    selectedCount));
            // Listeners are removed before the state is set, so a programmatic change on a
            // recycled row does not run applySelectAll or a category callback.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setOnStateChangedListener(null);
            boolean allSelected = true;
            boolean noneSelected = true;
            // Scans only real categories. With none, the loop never runs and the header shows
            // checked; a mix of checked and unchecked shows indeterminate.
            for (int i = 1; i < selectedStates.size(); ++i) {
                if (!selectedStates.get(i)) {
                    allSelected = false;
                } else {
                    noneSelected = false;
                }
            }
            if (allSelected) {
                holder.checkBox.setChecked(true);
            } else if (noneSelected) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setIndeterminate(true);
            }
            holder.checkBox.setOnStateChangedListener(this::applySelectAll);
        } else {
            Category category = categories.get(position);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setIcon(CategoryIconProvider.getInstance().getIcon(category));
            holder.nameView.setText(nameFormatter.getText(category));
            holder.countView.setText(holder.itemView.getResources().getQuantityString(
                    StringIds.n_words,
                    category.getWordCount(),
                    category.getWordCount()));
            holder.checkBox.setOnStateChangedListener(null);
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedStates.get(position));
            holder.checkBox.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> applyCategoryChecked(holder, buttonView, isChecked));
        }
        // Tapping anywhere on the row toggles the checkbox, which fires whichever listener was
        // attached above.
        holder.itemView.setOnClickListener(v -> toggleCategoryCheckBox(holder, v));
    }

    private void applySelectAll(IndeterminateCheckBox buttonView, Boolean isChecked) {
        // A null state means the box became indeterminate, which carries no choice, so nothing
        // changes.
        if (isChecked == null) return;
        for (int i = 1; i < selectedStates.size(); ++i) {
            selectedStates.set(i, isChecked);
        }
        listener.onAnyCategoryCheckedChanged(selectedStates.contains(true));
        // Rebinds every row, header included, with a non-null payload so each is treated as a
        // partial change.
        notifyItemRangeChanged(0, selectedStates.size(), new Object());
    }

    private void applyCategoryChecked(CategoryViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        // The position is read from the holder when the change fires, not captured at bind time,
        // since rows can move after binding. Only positions above 0 write to selectedStates, so
        // the header flag is never set.
        int position = holder.getAdapterPosition();
        if (position > 0) {
            selectedStates.set(position, isChecked);
        }
        listener.onAnyCategoryCheckedChanged(selectedStates.contains(true));
        notifyItemChanged(0, new Object());
        notifyItemChanged(position, new Object());
    }

    private static void toggleCategoryCheckBox(CategoryViewHolder holder, View v) {
        holder.checkBox.toggle();
    }

    /**
     * Returns an empty list before the first update; otherwise the keys of checked categories in
     * list order.
     */
    public List<String> getSelectedCategories() {
        List<String> result = new ArrayList<>();
        if (categories == null) {
            return result;
        }

        for (int i = 1; i < categories.size(); ++i) {
            Category category = categories.get(i);
            if (selectedStates.get(i)) {
                result.add(category.getKey());
            }
        }
        return result;
    }

    /**
     * Rebuilds both lists with a null header slot. Example: categories A and B with selected keys
     * ["B"] give categories [null, A, B] and selectedStates [false, false, true]. Keys that match
     * no category are ignored.
     */
    public void updateCategories(List<Category> categories, List<String> selectedCategories, int selectedCount) {
        // position 0 is the "select all" row
        this.categories = new ArrayList<>(categories.size() + 1);
        this.categories.add(null);
        this.categories.addAll(categories);
        selectedStates = new ArrayList<>(Collections.nCopies(categories.size() + 1, false));
        this.selectedCount = selectedCount;
        for (int i = 1; i < this.categories.size(); ++i) {
            Category category = this.categories.get(i);
            if (selectedCategories.contains(category.getKey())) {
                selectedStates.set(i, true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the header too, so N categories give N+1 rows; before updateCategories there are
        // none.
        return categories == null ? 0 : categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CategoryIconView iconView;
        private final TextView nameView;
        private final TextView countView;
        private final IndeterminateCheckBox checkBox;

        CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.item_review_category_icon);
            nameView = itemView.findViewById(ViewIds.item_review_category_name);
            countView = itemView.findViewById(ViewIds.item_review_category_count);
            checkBox = itemView.findViewById(ViewIds.item_review_category_checkbox);
        }
    }

    /**
     * Called after each checkbox change with whether at least one category is checked.
     */
    public interface CategorySelectionListener {
        void onAnyCategoryCheckedChanged(boolean isAnyCategoryChecked);
    }
}
