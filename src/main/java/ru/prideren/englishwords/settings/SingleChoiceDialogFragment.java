/*
 * Alert dialog that shows a list of strings as single-choice items, with one preselected, plus a
 * cancel button. newInstance stores the list and current index in the arguments, and
 * onCreateDialog reads them back. Tapping an item notifies a SingleChoiceSelectListener, looking
 * at the activity first and then the parent fragment. It then records the index and dismisses.
 * onDismiss notifies a SingleChoiceDismissListener with that index, found through the same lookup
 * order.
 */
package ru.prideren.englishwords.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.res.StyleResources;

import settings.listeners.FragmentDialogClickListener;
import settings.listeners.StaticDialogClickListener;

/**
 * Простой диалог с выбором пункта и кнопкой отмены
 */
public class SingleChoiceDialogFragment extends DialogFragment {
    /**
     * Stays -1 until an item is tapped. selectItem sets it before calling dismiss, so onDismiss
     * can read it.
     */
    private int selectedIndex = -1;

    public static void onItemSelected(SingleChoiceDialogFragment thisRef, DialogInterface dialog, int which) {
        thisRef.selectItem(dialog, which);
    }

    private void selectItem(DialogInterface dialog, int which) {
        FragmentActivity activity = getActivity();
        Fragment parentFragment = getParentFragment();
        // The activity takes priority over the parent fragment, the reverse of the lookup in the
        // bottom-sheet dialogs. If neither implements the interface, the index is still recorded
        // and the dialog still dismissed.
        if(activity instanceof SingleChoiceSelectListener) {
            ((SingleChoiceSelectListener) activity).onSingleChoiceSelected(this, which);
        } else if(parentFragment instanceof SingleChoiceSelectListener) {
            ((SingleChoiceSelectListener) parentFragment).onSingleChoiceSelected(this, which);
        }
        selectedIndex = which;
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static SingleChoiceDialogFragment newInstance(List<String> items, int currentItemIndex) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable and
        // the List interface is not one; getStringArrayList reads that ArrayList back.
        args.putSerializable("items", new ArrayList<>(items));
        args.putInt("current_index", currentItemIndex);
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleResources.RegularDialog);
        List<String> items = getArguments().getStringArrayList("items");
        // A missing key yields 0. Passing -1 leaves no item checked, as setSingleChoiceItems
        // defines.
        int currentItemIndex = getArguments().getInt("current_index");
        String[] itemsArray = items.toArray(new String[0]);
        builder.setSingleChoiceItems(itemsArray, currentItemIndex, new FragmentDialogClickListener(this));
        builder.setCancelable(true);
        builder.setNegativeButton(android.R.string.cancel, new StaticDialogClickListener());
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: tapping item 3 makes selectItem store 3 and dismiss, and this call then passes
        // 3 to the dismiss listener. Cancel, back or an outside tap arrive here with -1.
        if(selectedIndex != -1) {  //Признак что пользователь выбрал пункт, чтобы разделить с dismiss не по выбору, чтобы не срабатывал listener ненужно
            FragmentActivity activity = getActivity();
            Fragment parentFragment = getParentFragment();
            if(activity instanceof SingleChoiceDismissListener) {
                ((SingleChoiceDismissListener) activity).onSingleChoiceDismissed(this, selectedIndex);
            } else if(parentFragment instanceof SingleChoiceDismissListener) {
                ((SingleChoiceDismissListener) parentFragment).onSingleChoiceDismissed(this, selectedIndex);
            }
        }
    }

    public interface SingleChoiceSelectListener {
        void onSingleChoiceSelected(SingleChoiceDialogFragment fragment, int selectedIndex);
    }

    public interface SingleChoiceDismissListener {
        void onSingleChoiceDismissed(SingleChoiceDialogFragment fragment, int selectedIndex);
    }
}
