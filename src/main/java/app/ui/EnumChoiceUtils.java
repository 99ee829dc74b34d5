/*
 * Builds single-choice option lists from enum values and shows them in a
 * SingleChoiceDialogFragment. The populate methods fill a caller-owned list of label and value
 * pairs and return the index to preselect; showOptionDialog then takes the labels from that list
 * in the same order, so an index picked in the dialog maps back to the same list entry.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.prideren.englishwords.settings.SingleChoiceDialogFragment;

public class EnumChoiceUtils {

    /**
     * Pairs a display label with the value it stands for; both are fixed once built.
     */
    public static class EnumChoice<T> {
        private final String label;
        private final T value;

        public EnumChoice(String label, T value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return this.label;
        }

        public T getValue() {
            return this.value;
        }
    }

    public static <T> void showOptionDialog(FragmentActivity fragmentActivity, List<EnumChoice<T>> list, int selectedIndex, String tag) {
        ArrayList<String> arrayList = new ArrayList<>(list.size());
        Iterator<EnumChoice<T>> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getLabel());
        }
        showChoiceDialog(fragmentActivity, arrayList, selectedIndex, tag);
    }

    /**
     * Clears the list first, then adds one entry per value with labels[index]; returns the last
     * index whose value equals selected, or 0 if none does. labels must be at least as long as
     * values. E.g. values {A, B, C} with B selected returns 1.
     */
    public static <T extends Enum<T>> int populateChoices(List<EnumChoice<T>> list, Enum<T> selected, String[] labels, T[] values) {
        list.clear();
        int selectedIndex = 0;
        for (int index = 0; index < values.length; index++) {
            list.add(new EnumChoice<>(labels[index], values[index]));
            if (values[index] == selected) {
                selectedIndex = index;
            }
        }
        return selectedIndex;
    }

    /**
     * Values come from the selected constant's enum class in declaration order, so labels must
     * follow that order.
     */
    public static <T extends Enum<T>> int populateFromLabels(List<EnumChoice<T>> list, Enum<T> selected, String[] labels) {
        return populateChoices(list, selected, labels, selected.getDeclaringClass().getEnumConstants());
    }

    public static <T extends Enum<T>> int populateFromResources(Context context, List<EnumChoice<T>> list, Enum<T> selected, int arrayResId) {
        return populateFromLabels(list, selected, context.getResources().getStringArray(arrayResId));
    }

    public static void showChoiceDialog(FragmentActivity fragmentActivity, ArrayList<String> arrayList, int selectedIndex, String tag) {
        // commitAllowingStateLoss lets this run after the activity has saved its state without
        // throwing; the tag names the added fragment.
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(SingleChoiceDialogFragment.newInstance(arrayList, selectedIndex), tag).commitAllowingStateLoss();
    }
}
