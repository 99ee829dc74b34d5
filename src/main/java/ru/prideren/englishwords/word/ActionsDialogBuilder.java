/*
 * Builds a list-style action menu for a word. Callers chain add*Action calls, each of which
 * appends a labelled item carrying its callback, and then call show or showDialog to turn the
 * labels into an AlertDialog list. A tap maps the clicked position back to the same index in
 * items, and the item's subclass decides which listener runs. Copy is the only action with a
 * second step: with several target categories it opens a chooser dialog and passes the picked
 * category's name to the listener. Items should be added before the dialog is shown, because the
 * row labels are read from the list at that moment.
 */
package ru.prideren.englishwords.word;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.catalog.Language;
import ru.prideren.data.entities.db.Category;
import app.res.StringIds;
import app.res.StyleResources;

import java.util.ArrayList;
import java.util.List;

public class ActionsDialogBuilder {

    private final Context context;
    /**
     * Rows appear in insertion order, and the dialog's click position indexes straight into this
     * list, so changing it after the dialog is built would make a tap run the wrong action.
     */
    private final List<ActionItem> items = new ArrayList<>();

    public interface CopyListener {
        void accept(String categoryName);
    }

    public interface LearnListener {
        void perform();
    }

    public interface OpenInCategoryListener {
        void perform();
    }

    public interface ResetStatusListener {
        void perform();
    }

    public interface MarkKnownListener {
        void perform();
    }

    public interface PostponeListener {
        void perform();
    }

    public interface RemoveListener {
        void perform();
    }

    public interface EditListener {
        void perform();
    }

    public interface ReportMistakeListener {
        void perform();
    }

    /**
     * Holds only the row label; each subclass adds a typed listener, and onItemClick tells them
     * apart with instanceof.
     */
    private static class ActionItem {
        String label;

        ActionItem(String label) {
            this.label = label;
        }
    }

    /**
     * Keeps the candidate categories so the single-versus-chooser decision can be made when the
     * row is tapped.
     */
    private static class CopyItem extends ActionItem {
        List<Category> items;
        CopyListener listener;

        CopyItem(String label, List<Category> items, CopyListener listener) {
            super(label);
            this.items = items;
            this.listener = listener;
        }
    }

    private static class EditItem extends ActionItem {
        EditListener listener;

        EditItem(String label, EditListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class OpenInCategoryItem extends ActionItem {
        OpenInCategoryListener listener;

        OpenInCategoryItem(String label, OpenInCategoryListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class LearnItem extends ActionItem {
        LearnListener listener;

        LearnItem(String label, LearnListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class MarkKnownItem extends ActionItem {
        MarkKnownListener listener;

        MarkKnownItem(String label, MarkKnownListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class PostponeItem extends ActionItem {
        PostponeListener listener;

        PostponeItem(String label, PostponeListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class RemoveItem extends ActionItem {
        RemoveListener listener;

        RemoveItem(String label, RemoveListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class ReportMistakeItem extends ActionItem {
        ReportMistakeListener listener;

        ReportMistakeItem(String label, ReportMistakeListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    private static class ResetStatusItem extends ActionItem {
        ResetStatusListener listener;

        ResetStatusItem(String label, ResetStatusListener listener) {
            super(label);
            this.listener = listener;
        }
    }

    public ActionsDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * An empty list adds no row at all. One category gives a label naming it through
     * language.getText. Two or more, for example three, give the generic label, and the choice is
     * deferred to a chooser.
     */
    public ActionsDialogBuilder addCopyAction(List<Category> items, Language language, CopyListener listener) {
        if (items.isEmpty()) {
            return this;
        }
        String itemText;
        if (items.size() == 1) {
            itemText = context.getResources().getString(StringIds.word_dialog_action_copy_to_my_words_single,
                    language.getText(items.get(0)));
        } else {
            itemText = context.getResources().getString(StringIds.word_dialog_action_copy_to_my_words);
        }
        this.items.add(new CopyItem(itemText, items, listener));
        return this;
    }

    public ActionsDialogBuilder addEditAction(EditListener listener) {
        items.add(new EditItem(context.getResources().getString(StringIds.word_dialog_action_edit), listener));
        return this;
    }

    public ActionsDialogBuilder addOpenInCategoryAction(OpenInCategoryListener listener) {
        items.add(new OpenInCategoryItem(context.getResources().getString(StringIds.search_action_open_in_category), listener));
        return this;
    }

    public ActionsDialogBuilder addLearnAction(LearnListener listener) {
        items.add(new LearnItem(context.getResources().getString(StringIds.word_dialog_action_learn), listener));
        return this;
    }

    public ActionsDialogBuilder addMarkKnownAction(MarkKnownListener listener) {
        items.add(new MarkKnownItem(context.getResources().getString(StringIds.word_dialog_action_mark_already_known), listener));
        return this;
    }

    public ActionsDialogBuilder addPostponeAction(PostponeListener listener) {
        items.add(new PostponeItem(context.getResources().getString(StringIds.word_dialog_action_postpone), listener));
        return this;
    }

    public ActionsDialogBuilder addRemoveAction(RemoveListener listener) {
        items.add(new RemoveItem(context.getResources().getString(StringIds.word_dialog_action_remove), listener));
        return this;
    }

    public ActionsDialogBuilder addReportMistakeAction(ReportMistakeListener listener) {
        items.add(new ReportMistakeItem(context.getResources().getString(StringIds.word_dialog_action_report_mistake), listener));
        return this;
    }

    public ActionsDialogBuilder addResetStatusAction(ResetStatusListener listener) {
        items.add(new ResetStatusItem(context.getResources().getString(StringIds.word_dialog_action_reset_status), listener));
        return this;
    }

    /**
     * The chooser lists categories in the same order as items, so which picks the tapped category;
     * only its name reaches the listener.
     */
    public static void onCopyChoice(List<Category> items, CopyListener listener, DialogInterface dialog, int which) {
        Category category = items.get(which);
        listener.accept(category.getName());
    }

    /**
     * Static entry point for valterex.WordDialogClickListener.
     */
    public static void onItemClick(ActionsDialogBuilder builder, Language language, DialogInterface dialog, int which) {
        builder.onItemClick(language, dialog, which);
    }

    /**
     * The position comes from the main dialog and matches the order of the add calls; each branch
     * runs the listener stored on that item.
     */
    private void onItemClick(Language language, DialogInterface dialog, int which) {
        ActionItem item = items.get(which);
        if (item instanceof OpenInCategoryItem) {
            ((OpenInCategoryItem) item).listener.perform();
        } else if (item instanceof ResetStatusItem) {
            ((ResetStatusItem) item).listener.perform();
        } else if (item instanceof PostponeItem) {
            ((PostponeItem) item).listener.perform();
        } else if (item instanceof MarkKnownItem) {
            ((MarkKnownItem) item).listener.perform();
        } else if (item instanceof LearnItem) {
            ((LearnItem) item).listener.perform();
        } else if (item instanceof CopyItem) {
            CopyItem copy = (CopyItem) item;
            // A single target is copied immediately, matching the label that already named it.
            if (copy.items.size() == 1) {
                copy.listener.accept(copy.items.get(0).getName());
            } else {
                // Several targets open a second dialog, and the listener runs only after the user
                // picks one there.
                showCategoryChooser(copy.items, language, copy.listener);
            }
        } else if (item instanceof EditItem) {
            ((EditItem) item).listener.perform();
        } else if (item instanceof RemoveItem) {
            ((RemoveItem) item).listener.perform();
        } else if (item instanceof ReportMistakeItem) {
            ((ReportMistakeItem) item).listener.perform();
        }
    }

    /**
     * Labels are built in list order, so a chooser position lines up with the same index in items
     * inside onCopyChoice.
     */
    private void showCategoryChooser(List<Category> items, Language language, CopyListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, StyleResources.RegularDialog);
        builder.setTitle(StringIds.word_dialog_choose_category_title);
        CharSequence items_[] = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            items_[i] = language.getText(items.get(i));
        }

        builder.setItems(items_, (dialog, which) -> onCopyChoice(items, listener, dialog, which));
        builder.show();
    }

    /**
     * Same as showDialog with the title shown.
     */
    public void show(Language language) {
        showDialog(language, true);
    }

    /**
     * The label array is a snapshot of items at this call. Passing false leaves out the title, and
     * language is captured for the copy chooser that a tap may open.
     */
    public void showDialog(Language language, boolean showTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, StyleResources.RegularDialog);
        if (showTitle) {
            builder.setTitle(StringIds.word_dialog_title);
        }
        CharSequence items_[] = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            items_[i] = items.get(i).label;
        }

        builder.setItems(items_, (dialog, which) -> onItemClick(language, dialog, which));
        builder.show();
    }
}
