/*
 * Shows a vocabulary list in a RecyclerView as one flat list of rows: an optional add button, the
 * custom words, a spacer, each category group followed by its words when expanded, and finally any
 * words not placed yet. setData builds that list through buildItems and seeds a set of selected
 * word ids from each word's selected flag. Expanding a group rebuilds the list and reports only
 * the inserted or removed range. Word and group checkboxes share the selected-id set, so a word
 * change refreshes its group row with a payload, and every change is reported to the
 * CategoryListener. Small listener classes call the static on... bridges, which reach the private
 * handlers.
 */
package app.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.buildware.widget.indeterm.IndeterminateCheckBox;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.catalog.CategoryIconProvider;
import app.catalog.Language;
import ru.prideren.data.entities.db.Category;
import app.res.DefaultValues;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.BoundsPosition;
import app.ui.SortingUtils;

import ru.prideren.englishwords.widget.CategoryIconView;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When false, every checkbox is hidden. Word rows also set their checkbox back to visible when
     * this is true.
     */
    private final boolean checkBoxesVisible;
    private List<Category> categories;
    /**
     * Names of expanded groups. The set is kept across setData calls, so groups stay open after a
     * reload, and groups that share a name expand together.
     */
    private Set<String> expandedCategories;
    private final CategoryListener listener;
    /**
     * Index of the spacer row in items, or -1 when nothing comes before the groups.
     * onBindViewHolder derives each row's card position from it.
     */
    private int headerPosition;
    /**
     * Flat row list built by buildItems. It is null until setData, and getItemCount returns 0
     * while it is null.
     */
    private List<Object> items;
    private List<CategoryGroup> categoryList;
    /**
     * Ids of checked words, rebuilt from isSelected in each setData and null before the first one.
     */
    private Set<String> selectedWords;
    private final boolean showAddButton;
    /**
     * When true, a click on a word row also toggles its checkbox, and that toggle then runs
     * setWordChecked.
     */
    private final boolean toggleOnClick;
    private final Language wordSource;

    /**
     * Expandable group row. name is the key for expansion state, and words are the rows inserted
     * under it when it is expanded.
     */
    public static class CategoryGroup {
        public List<Category> words;
        public String name;
        public String id;
        public int iconRes;
    }

    /**
     * Callbacks to the hosting screen. setWordSelected fires once per word whose selection
     * changed, and anySelected tells whether the set is non-empty after that change.
     */
    public interface CategoryListener {
        void onAddCategory();

        void onWordOpened(Category word);

        void setWordSelected(Category word, boolean anySelected);

        void showCategoryInfo(CategoryGroup category);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final View chevronView;
        final IndeterminateCheckBox checkBox;
        final CategoryIconView iconView;
        final View helpView;
        final TextView progressView;
        final TextView titleView;

        CategoryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(ViewIds.category_title);
            this.progressView = (TextView) view.findViewById(ViewIds.category_progress);
            this.checkBox = (IndeterminateCheckBox) view.findViewById(ViewIds.category_checkbox);
            this.iconView = (CategoryIconView) view.findViewById(ViewIds.category_icon);
            this.chevronView = view.findViewById(ViewIds.chevron_icon);
            this.helpView = view.findViewById(ViewIds.category_help);
        }

        /**
         * Used on a click: rotates the chevron over 300 ms and starts a delayed transition, so the
         * swap between icon and help view inside the row is animated.
         */
        void animateExpanded(boolean isExpanded) {
            this.chevronView.animate().rotation(isExpanded ? 180.0f : 0.0f).setDuration(300);
            TransitionManager.beginDelayedTransition((ViewGroup) this.itemView);
            this.iconView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
            this.helpView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }

        /**
         * Used on bind: first cancels any running chevron rotation, so a recycled row does not
         * finish an animation started for another group, then applies the final state at once.
         */
        void setExpandedState(boolean isExpanded) {
            this.chevronView.animate().cancel();
            this.chevronView.setRotation(isExpanded ? 180.0f : 0.0f);
            this.iconView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
            this.helpView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
    }

    static class WordViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final CategoryIconView iconView;
        final View nestedIndicator;
        final TextView progressView;
        final TextView titleView;
        final TextView wordsCountView;

        WordViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(ViewIds.category_title);
            this.wordsCountView = (TextView) view.findViewById(ViewIds.category_words_count);
            this.iconView = (CategoryIconView) view.findViewById(ViewIds.category_icon);
            this.progressView = (TextView) view.findViewById(ViewIds.category_progress);
            this.checkBox = (CheckBox) view.findViewById(ViewIds.category_checkbox);
            this.nestedIndicator = view.findViewById(ViewIds.nested_indicator);
        }
    }

    static class AddButtonViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;

        AddButtonViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(ViewIds.button_title);
            this.iconView = (ImageView) view.findViewById(ViewIds.button_icon);
        }
    }

    static class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Marker objects in items whose type is all that matters; they map to view types 2 and 3.
     */
    private static class AddButtonItem {
    }

    private static class SpacerItem {
    }

    /**
     * z shows the add-button row, z2 makes word clicks toggle the checkbox, and z3 shows
     * checkboxes.
     */
    public CategoriesAdapter(CategoryListener categoryListener, Language language, boolean z, boolean z2, boolean z3) {
        this.expandedCategories = new HashSet<>();
        this.listener = categoryListener;
        this.wordSource = language;
        this.showAddButton = z;
        this.toggleOnClick = z2;
        this.checkBoxesVisible = z3;
    }

    @Override
    public int getItemCount() {
        List<Object> list = this.items;
        return list == null ? 0 : list.size();
    }

    /**
     * View types are 2 for the add button, 3 for the spacer, 4 for a category group, and 1 for any
     * other item, which is treated as a word. onCreateViewHolder uses the same numbers.
     */
    @Override
    public int getItemViewType(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof AddButtonItem) {
            return 2;
        }
        if (obj instanceof SpacerItem) {
            return 3;
        }
        if (obj instanceof CategoryGroup) {
            return 4;
        }
        return 1;
    }

    /**
     * Returns a copy of the selected ids in set iteration order, or an empty list before setData.
     */
    public List<String> getSelectedWords() {
        ArrayList<String> arrayList = new ArrayList<>();
        Set<String> set = this.selectedWords;
        if (set == null) {
            return arrayList;
        }
        return new ArrayList<>(set);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binding with no payloads means every row gets a full bind.
        onBindViewHolder(viewHolder, i, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i, List<Object> list) {
        if (this.items == null) {
            return;
        }
        // Card position for each row. Example: with the add button and two custom words, items
        // start [add, w1, w2, spacer] and headerPosition is 3. Row 3 is OUT_OF_BOX, rows 0 and 4
        // are TOP, row 2 and the last row are BOTTOM, and row 1 is INSIDE. SINGLE applies only to
        // row 0 when the spacer sits at index 1. With headerPosition -1, only the TOP and BOTTOM
        // tests on row 0 and the last row can match. BOTTOM is tested first, so a one-row list
        // gets BOTTOM.
        BoundsPosition boundsPosition = BoundsPosition.INSIDE;
        if (i == this.headerPosition) {
            boundsPosition = BoundsPosition.OUT_OF_BOX;
        } else if (i == 0 && this.headerPosition == 1) {
            boundsPosition = BoundsPosition.SINGLE;
        } else if (i == this.headerPosition - 1 || i == this.items.size() - 1) {
            boundsPosition = BoundsPosition.BOTTOM;
        } else if (i == 0 || i == this.headerPosition + 1) {
            boundsPosition = BoundsPosition.TOP;
        }
        // The tag is set for every row type, spacer and add button included, before the branch on
        // the item type.
        viewHolder.itemView.setTag(ViewIds.item_box_position, boundsPosition);
        Object obj = this.items.get(i);
        if (obj instanceof AddButtonItem) {
            AddButtonViewHolder addButtonViewHolder = (AddButtonViewHolder) viewHolder;
            addButtonViewHolder.iconView.setImageResource(DrawableIds.ic_plus);
            addButtonViewHolder.titleView.setText(StringIds.categories_add);
            addButtonViewHolder.itemView.setOnClickListener(new AddCategoryClickListener(this));
        } else if (obj instanceof SpacerItem) {
        } else {
            if (obj instanceof CategoryGroup) {
                final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                final CategoryGroup category = (CategoryGroup) this.items.get(i);
                // The group checkbox is only ever hidden here and never set back to visible,
                // unlike the word checkbox.
                if (!this.checkBoxesVisible) {
                    categoryViewHolder.checkBox.setVisibility(View.GONE);
                }
                // Any payload means that only the selection changed, as sent by setWordChecked, so
                // only the checkbox state is refreshed.
                if (!list.isEmpty()) {
                    updateCategoryCheckState(categoryViewHolder.checkBox, category);
                    return;
                }
                categoryViewHolder.titleView.setText(category.name);
                categoryViewHolder.iconView.setIcon(category.iconRes);
                categoryViewHolder.setExpandedState(this.expandedCategories.contains(category.name));
                categoryViewHolder.helpView.setOnClickListener(new ShowCategoryInfoListener(this, category));
                categoryViewHolder.itemView.setOnClickListener(new ExpandCategoryClickListener(this, category, categoryViewHolder));
                // The state listener is detached while the check state is restored, so binding a
                // recycled row does not call setCategoryWordsChecked and rewrite the selection.
                categoryViewHolder.checkBox.setOnStateChangedListener(null);
                updateCategoryCheckState(categoryViewHolder.checkBox, category);
                categoryViewHolder.checkBox.setOnStateChangedListener(new CategoryCheckedListener(this, category));
                return;
            }
            // Word rows ignore payloads and always bind fully.
            WordViewHolder wordViewHolder = (WordViewHolder) viewHolder;
            Category category2 = (Category) this.items.get(i);
            if (!this.checkBoxesVisible) {
                wordViewHolder.checkBox.setVisibility(View.GONE);
            } else {
                wordViewHolder.checkBox.setVisibility(View.VISIBLE);
            }
            // The listener is detached first, so setChecked on a recycled row does not call
            // setWordChecked.
            wordViewHolder.checkBox.setOnCheckedChangeListener(null);
            wordViewHolder.checkBox.setChecked(this.selectedWords.contains(category2.getId()));
            // z becomes true when any group holds a word with this id. The break leaves only the
            // inner loop, so the remaining groups are still scanned.
            boolean z = false;
            for (CategoryGroup category3 : this.categoryList) {
                Iterator<Category> it = category3.words.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getId().equals(category2.getId())) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (z) {
                wordViewHolder.nestedIndicator.setVisibility(View.VISIBLE);
                wordViewHolder.itemView.setBackgroundResource(DrawableIds.ripple_foreground);
            } else {
                // INVISIBLE keeps the indicator's space in the layout, whereas GONE would remove
                // it.
                wordViewHolder.nestedIndicator.setVisibility(View.INVISIBLE);
                wordViewHolder.itemView.setBackgroundResource(DrawableIds.ripple_foreground);
            }
            wordViewHolder.titleView.setText(wordSource.getText(category2));
            // The count line appears only for a positive count and uses the plural resource with
            // that count.
            if (category2.getWordsCount() > 0) {
                wordViewHolder.wordsCountView.setText(wordViewHolder.wordsCountView.getContext().getResources().getQuantityString(StringIds.n_words, category2.getWordsCount(), Integer.valueOf(category2.getWordsCount())));
                wordViewHolder.wordsCountView.setVisibility(View.VISIBLE);
            } else {
                wordViewHolder.wordsCountView.setVisibility(View.GONE);
            }
            // Progress is formatted as a percent in the default locale. It is hidden when it
            // prints the same as 0, so a value of 0.004 that formats as 0% is hidden too;
            // DefaultValues.falseValue also hides it.
            String format = NumberFormat.getPercentInstance().format(category2.getProgress());
            if (format.equals(NumberFormat.getPercentInstance().format(0L)) || DefaultValues.falseValue) {
                wordViewHolder.progressView.setVisibility(View.GONE);
            } else {
                wordViewHolder.progressView.setText(format);
                wordViewHolder.progressView.setVisibility(View.VISIBLE);
            }
            wordViewHolder.iconView.setIcon(CategoryIconProvider.getInstance().getIcon(category2));
            // These listeners hold the view holder rather than a position and read
            // getAdapterPosition when they fire, so they still resolve the right row after rows
            // have moved.
            wordViewHolder.itemView.setOnClickListener(new WordClickListener(this, wordViewHolder));
            wordViewHolder.checkBox.setOnCheckedChangeListener(new WordCheckedChangeListener(this, wordViewHolder));
        }
    }

    /**
     * Static bridges that let the listener classes reach the private handlers below.
     */
    public static void onCategoryInfoClick(CategoriesAdapter categoriesAdapter, CategoryGroup category, View view) {
        categoriesAdapter.showCategoryInfo(category, view);
    }

    public static void onWordClick(CategoriesAdapter categoriesAdapter, WordViewHolder wordViewHolder, View view) {
        categoriesAdapter.openWord(wordViewHolder, view);
    }

    public static void onAddCategoryClick(CategoriesAdapter categoriesAdapter, View view) {
        categoriesAdapter.addCategory(view);
    }

    public static void onCategorySelectAll(CategoriesAdapter categoriesAdapter, CategoryGroup category, IndeterminateCheckBox indeterminateCheckBox, Boolean bool) {
        categoriesAdapter.setCategoryWordsChecked(category, indeterminateCheckBox, bool);
    }

    public static void onCategoryExpandClick(CategoriesAdapter categoriesAdapter, CategoryGroup category, CategoryViewHolder categoryViewHolder, View view) {
        categoriesAdapter.toggleCategoryExpanded(category, categoryViewHolder, view);
    }

    public static void onWordCheckedChange(CategoriesAdapter categoriesAdapter, WordViewHolder wordViewHolder, CompoundButton compoundButton, boolean z) {
        categoriesAdapter.setWordChecked(wordViewHolder, compoundButton, z);
    }

    /**
     * Builds rows in this order: the add button if requested, then custom words, then a spacer if
     * anything came before it. After that comes each group, followed by its words when its name is
     * expanded, and finally words that are neither custom nor in a group. Example: with the add
     * button on, custom word w1, group G holding w2 and collapsed, and a loose word w3, the result
     * is [add, w1, spacer, G, w3] with headerPosition 2.
     */
    private List<Object> buildItems(List<Category> allWords, List<CategoryGroup> allCategorys, Set<String> expandedCategories, boolean showAddButton) {
        List<Category> allCategorizedWords = new ArrayList<>();
        List<Object> newItems = new ArrayList<>();
        if (showAddButton) {
            newItems.add(new AddButtonItem());
        }
        for (Category word : allWords) {
            if (word.isCustom()) {
                newItems.add(word);
                allCategorizedWords.add(word);
            }
        }
        if (!newItems.isEmpty()) {
            newItems.add(new SpacerItem());
            // The spacer's index becomes headerPosition. With no add button and no custom words
            // there is no spacer, and headerPosition is -1.
            this.headerPosition = newItems.size() - 1;
        } else {
            this.headerPosition = -1;
        }
        for (CategoryGroup category : allCategorys) {
            newItems.add(category);
            if (expandedCategories.contains(category.name)) {
                newItems.addAll(category.words);
            }
            // Words of collapsed groups still count as placed, so they are not repeated at the
            // end.
            allCategorizedWords.addAll(category.words);
        }
        for (Category word : allWords) {
            // List.contains matches placement by Category.equals, not by id.
            if (!allCategorizedWords.contains(word)) {
                newItems.add(word);
            }
        }
        return newItems;
    }

    /**
     * Linear search by id over word rows. It returns -1 when the word is not shown, for example
     * when it sits inside a collapsed group.
     */
    private int indexOfWord(Category category) {
        for (int i = 0; i < this.items.size(); i++) {
            Object obj = this.items.get(i);
            if ((obj instanceof Category) && ((Category) obj).getId().equals(category.getId())) {
                return i;
            }
        }
        return -1;
    }

    private void addCategory(View view) {
        this.listener.onAddCategory();
    }

    private void showCategoryInfo(CategoryGroup category, View view) {
        this.listener.showCategoryInfo(category);
    }

    /**
     * Flips the group's name in expandedCategories, rebuilds items, and reports the range right
     * after the group row. The range is correct because buildItems inserts a group's words
     * directly after it. Example: a group at index 4 with 3 words reports rows 5 to 7.
     */
    private void toggleCategoryExpanded(CategoryGroup category, CategoryViewHolder categoryViewHolder, View view) {
        boolean contains = this.expandedCategories.contains(category.name);
        boolean z = !contains;
        if (z) {
            this.expandedCategories.add(category.name);
        } else {
            this.expandedCategories.remove(category.name);
        }
        List<Object> buildItems = buildItems(this.categories, this.categoryList, this.expandedCategories, this.showAddButton);
        this.items = buildItems;
        if (z) {
            // indexOf matches CategoryGroup by identity, so the group must be the same instance
            // that is held in categoryList.
            notifyItemRangeInserted(buildItems.indexOf(category) + 1, category.words.size());
        } else {
            notifyItemRangeRemoved(buildItems.indexOf(category) + 1, category.words.size());
        }
        categoryViewHolder.animateExpanded(z);
    }

    private void setCategoryWordsChecked(CategoryGroup category, IndeterminateCheckBox indeterminateCheckBox, Boolean bool) {
        // null is the indeterminate state, which changes nothing.
        if (bool == null) {
            return;
        }
        for (Category category2 : category.words) {
            // Only words whose state actually differs are changed, reported and rebound, and
            // anySelected is computed after each single change.
            if (bool) {
                if (!this.selectedWords.contains(category2.getId())) {
                    this.selectedWords.add(category2.getId());
                    this.listener.setWordSelected(category2, !this.selectedWords.isEmpty());
                    notifyItemChanged(indexOfWord(category2));
                }
            } else if (this.selectedWords.contains(category2.getId())) {
                this.selectedWords.remove(category2.getId());
                this.listener.setWordSelected(category2, !this.selectedWords.isEmpty());
                notifyItemChanged(indexOfWord(category2));
            }
        }
    }

    private void openWord(WordViewHolder wordViewHolder, View view) {
        int adapterPosition = wordViewHolder.getAdapterPosition();
        // getAdapterPosition can be -1 while the list is being updated, so the position is checked
        // against items and must hold a word.
        if (adapterPosition >= 0 && adapterPosition < this.items.size() && (this.items.get(adapterPosition) instanceof Category)) {
            this.listener.onWordOpened((Category) this.items.get(adapterPosition));
            if (this.toggleOnClick) {
                // Toggling the checkbox fires its change listener, which goes through
                // setWordChecked.
                wordViewHolder.checkBox.toggle();
            }
        }
    }

    /**
     * Updates the selected-id set from a word checkbox and reports the change. It then sends a
     * payload to the first group holding that id, so only that group's checkbox is redrawn.
     */
    private void setWordChecked(WordViewHolder wordViewHolder, CompoundButton compoundButton, boolean z) {
        int adapterPosition = wordViewHolder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < this.items.size() && (this.items.get(adapterPosition) instanceof Category)) {
            String id = ((Category) this.items.get(adapterPosition)).getId();
            if (z) {
                this.selectedWords.add(id);
            } else {
                this.selectedWords.remove(id);
            }
            this.listener.setWordSelected((Category) this.items.get(adapterPosition), !this.selectedWords.isEmpty());
            // Refresh the check state of the first group containing this category
            for (CategoryGroup group : this.categoryList) {
                for (Category word : group.words) {
                    if (word.getId().equals(id)) {
                        notifyItemChanged(this.items.indexOf(group), new Object());
                        return;
                    }
                }
            }
        }
    }

    /**
     * z stays true only if all of the group's words are selected, and z2 stays true only if none
     * are. All selected gives checked, none gives unchecked, and a mix gives indeterminate. An
     * empty group keeps both flags true and shows as checked.
     */
    private void updateCategoryCheckState(IndeterminateCheckBox indeterminateCheckBox, CategoryGroup category) {
        boolean z = true;
        boolean z2 = true;
        for (Category category2 : category.words) {
            if (z2 && this.selectedWords.contains(category2.getId())) {
                z2 = false;
            }
            if (z && !this.selectedWords.contains(category2.getId())) {
                z = false;
            }
        }
        if (z) {
            indeterminateCheckBox.setChecked(true);
        } else if (z2) {
            indeterminateCheckBox.setChecked(false);
        } else {
            indeterminateCheckBox.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Mirrors getItemViewType.
        if (i == 2) {
            return new AddButtonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_category_add, viewGroup, false));
        }
        if (i == 3) {
            View view = new View(viewGroup.getContext());
            // The spacer is built in code as a view 16 dp tall, with a width of -1, which is
            // MATCH_PARENT.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, SortingUtils.dpToPx(16.0f)));
            return new SpacerViewHolder(view);
        } else if (i == 4) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_expandable_category, viewGroup, false));
        } else {
            return new WordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_category, viewGroup, false));
        }
    }

    /**
     * Replaces all data. A null word list is ignored and the old state is kept. allCategorys must
     * be non-null because buildItems iterates it, and the selection is reset from each word's
     * isSelected flag.
     */
    public void setData(List<Category> allWords, List<CategoryGroup> allCategorys) {
        List<Object> list = this.items;
        // Read before items is replaced: the first fill is reported as an insert of every row, and
        // later fills as a full data change.
        boolean isEmpty = (list == null || list.isEmpty());
        if (allWords == null) {
            return;
        }
        this.items = buildItems(allWords, allCategorys, this.expandedCategories, this.showAddButton);
        this.categoryList = allCategorys;
        this.categories = allWords;
        this.selectedWords = new HashSet<>(allWords.size());
        for (Category word : allWords) {
            if (word.isSelected()) {
                this.selectedWords.add(word.getId());
            }
        }
        if (isEmpty) {
            notifyItemRangeInserted(0, this.items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first shown word with the same id and syncs its selection. A word not present
     * in items, such as one inside a collapsed group, changes nothing here.
     */
    void updateWord(Category category) {
        List<Object> list = this.items;
        if (list == null) {
            return;
        }
        int i = 0;
        Iterator<Object> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if ((next instanceof Category) && category.getId().equals(((Category) next).getId())) {
                    this.items.set(i, category);
                    // Selection follows the flag on the incoming category.
                    if (category.isSelected()) {
                        this.selectedWords.add(category.getId());
                    } else {
                        this.selectedWords.remove(category.getId());
                    }
                    // The payload does not narrow a word row's bind; word rows always rebind
                    // fully.
                    notifyItemChanged(i, new Object());
                    return;
                } else {
                    i++;
                }
            } else {
                return;
            }
        }
    }
}
