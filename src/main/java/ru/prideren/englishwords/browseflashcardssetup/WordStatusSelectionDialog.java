/*
 * Bottom sheet for picking which word statuses to browse, returning the choice to a listener found
 * on attach. newInstance stores the initial statuses and a flag for the completely learned row in
 * the arguments; onViewCreated reads them back, binds the checkboxes and wires row and checkbox
 * listeners. Any checkbox change recomputes the selection and enables Done only when at least one
 * status is checked; Done sends the list and dismisses. The public static methods forward to
 * private handlers so the listener classes can call them, and they rely on onViewCreated having
 * set the checkbox fields.
 */
package ru.prideren.englishwords.browseflashcardssetup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.catalog.WordStatus;
import app.res.LayoutIds;
import app.res.StyleResources;
import app.res.ViewIds;

import setup.AdjustPeekHeightRunnable;
import setup.AlreadyKnownClickListener;
import setup.CompletelyLearnedClickListener;
import setup.DoneClickListener;
import setup.LearnedClickListener;
import setup.NewClickListener;
import setup.NewInProgressClickListener;
import setup.StatusCheckedChangeListener;

public class WordStatusSelectionDialog extends BottomSheetDialogFragment {
    
    /**
     * Receives the final list of checked statuses when Done is pressed.
     */
    public interface WordStatusSelectionListener {
        void onStatusesSelected(List<WordStatus> selectedStatuses);
    }
    
    /**
     * These stay null until onViewCreated runs, so the toggle handlers and getSelectedStatuses
     * work only after the view is created.
     */
    private CheckBox newCheckbox;
    private CheckBox alreadyKnownCheckbox;
    private CheckBox newInProgressCheckbox;
    private CheckBox learnedCheckbox;
    private CheckBox completelyLearnedCheckbox;
    
    /**
     * Stays null if neither the parent fragment nor the host context implements the interface.
     */
    private WordStatusSelectionListener listener;
    
    public static WordStatusSelectionDialog newInstance(List<WordStatus> initialStatuses, boolean showCompletelyLearned) {
        WordStatusSelectionDialog dialog = new WordStatusSelectionDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList so it can be stored as a Serializable under the key that
        // onViewCreated reads back.
        args.putSerializable("selected_statuses", new ArrayList<>(initialStatuses));
        args.putBoolean("show_completely_learned", showCompletelyLearned);
        dialog.setArguments(args);
        return dialog;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Try to get listener from parent fragment first
        Fragment parent = getParentFragment();
        // The parent fragment takes priority; the host context is used only when the parent does
        // not implement the listener.
        if (parent instanceof WordStatusSelectionListener) {
            listener = (WordStatusSelectionListener) parent;
        } else if (context instanceof WordStatusSelectionListener) {
            listener = (WordStatusSelectionListener) context;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the view itself.
        return inflater.inflate(LayoutIds.dialog_word_status_selection, container, false);
    }

    private void toggleNewInProgress(View v) {
        // toggle changes the checked state through setChecked, which fires the shared
        // checked-change listener, so a row tap also updates the Done button.
        newInProgressCheckbox.toggle();
    }

    private void toggleLearned(View v) {
        learnedCheckbox.toggle();
    }

    private void toggleCompletelyLearned(View v) {
        completelyLearnedCheckbox.toggle();
    }

    private void toggleAlreadyKnown(View v) {
        alreadyKnownCheckbox.toggle();
    }

    private void onNewClick(View v) {
        newCheckbox.toggle();
    }

    /**
     * Ignores which box changed and recomputes from all of them: if only NEW is checked and the
     * user unchecks it, the list is empty and Done is disabled.
     */
    private void updateDoneButton(View doneButton, CompoundButton buttonView, boolean isChecked) {
        List<WordStatus> selected = getSelectedStatuses();
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void applySelection(View v) {
        List<WordStatus> selectedStatuses = getSelectedStatuses();
        listener.onStatusesSelected(selectedStatuses);
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Posting defers the peek height adjustment until after layout, when the measured height
        // can be nonzero.
        view.post(new AdjustPeekHeightRunnable(view));
        
        // Initialize checkboxes
        newCheckbox = view.findViewById(ViewIds.new_checkbox);
        alreadyKnownCheckbox = view.findViewById(ViewIds.already_known_checkbox);
        newInProgressCheckbox = view.findViewById(ViewIds.new_in_progress_checkbox);
        learnedCheckbox = view.findViewById(ViewIds.learned_checkbox);
        completelyLearnedCheckbox = view.findViewById(ViewIds.completely_learned_checkbox);
        
        // Set up button click listeners
        view.findViewById(ViewIds.new_button).setOnClickListener(new NewClickListener(this));
        view.findViewById(ViewIds.already_known_button).setOnClickListener(new AlreadyKnownClickListener(this));
        view.findViewById(ViewIds.new_in_progress_button).setOnClickListener(new NewInProgressClickListener(this));
        view.findViewById(ViewIds.learned_button).setOnClickListener(new LearnedClickListener(this));
        view.findViewById(ViewIds.completely_learned_button).setOnClickListener(new CompletelyLearnedClickListener(this));
        
        @SuppressWarnings("unchecked")
        List<WordStatus> initial = (List<WordStatus>) getArguments().getSerializable("selected_statuses");
        // Initial states are set before the checked-change listener is attached, so they do not
        // trigger updateDoneButton, and Done starts in the state the layout gives it.
        newCheckbox.setChecked(initial.contains(WordStatus.NEW));
        alreadyKnownCheckbox.setChecked(initial.contains(WordStatus.ALREADY_KNOWN));
        newInProgressCheckbox.setChecked(initial.contains(WordStatus.NEW_IN_PROGRESS));
        learnedCheckbox.setChecked(initial.contains(WordStatus.LEARNED));
        
        // Handle completely learned option
        boolean showCompletelyLearned = getArguments().getBoolean("show_completely_learned");
        if (showCompletelyLearned) {
            completelyLearnedCheckbox.setChecked(initial.contains(WordStatus.COMPLETELY_LEARNED));
        } else {
            view.findViewById(ViewIds.completely_learned_button).setVisibility(View.GONE);
            // Unchecking keeps a hidden status out of the result: if the initial list contains
            // COMPLETELY_LEARNED but the flag is false, it is not returned.
            completelyLearnedCheckbox.setChecked(false);
        }
        
        // Set up listener for all checkboxes
        View done = view.findViewById(ViewIds.button_done);
        // One listener instance serves all five checkboxes and is given the Done view to enable or
        // disable.
        StatusCheckedChangeListener checkedListener = new StatusCheckedChangeListener(this, done);
        newCheckbox.setOnCheckedChangeListener(checkedListener);
        alreadyKnownCheckbox.setOnCheckedChangeListener(checkedListener);
        newInProgressCheckbox.setOnCheckedChangeListener(checkedListener);
        learnedCheckbox.setOnCheckedChangeListener(checkedListener);
        completelyLearnedCheckbox.setOnCheckedChangeListener(checkedListener);
        
        done.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * Returns early while the view has no parent or has not been measured; otherwise the peek
     * height is set to the full content height, so the collapsed sheet shows all the content.
     */
    private static void adjustPeekHeight(View view) {
        View parent = (View) view.getParent();
        int height = view.getMeasuredHeight();
        if (parent == null || height == 0) {
            return;
        }
        BottomSheetBehavior.from(parent).setPeekHeight(height);
    }

    /**
     * Public so that code outside this class, such as a posted runnable, can reach the private
     * adjustment.
     */
    public static void adjustPeekHeightLater(View view) {
        adjustPeekHeight(view);
    }

    /**
     * The order is fixed by these checks, not by the on-screen order or the tap order: with
     * ALREADY_KNOWN and NEW checked, the result is [NEW, ALREADY_KNOWN].
     */
    private List<WordStatus> getSelectedStatuses() {
        List<WordStatus> selected = new ArrayList<>();
        if (newCheckbox.isChecked()) {
            selected.add(WordStatus.NEW);
        }
        if (newInProgressCheckbox.isChecked()) {
            selected.add(WordStatus.NEW_IN_PROGRESS);
        }
        if (learnedCheckbox.isChecked()) {
            selected.add(WordStatus.LEARNED);
        }
        if (completelyLearnedCheckbox.isChecked()) {
            selected.add(WordStatus.COMPLETELY_LEARNED);
        }
        if (alreadyKnownCheckbox.isChecked()) {
            selected.add(WordStatus.ALREADY_KNOWN);
        }
        return selected;
    }

    /**
     * This and the following static methods let the click and change listener classes call the
     * private handlers of a given dialog.
     */
    public static void onNewClickHandler(WordStatusSelectionDialog f, View view) {
        f.onNewClick(view);
    }

    public static void onAlreadyKnownClick(WordStatusSelectionDialog f, View view) {
        f.toggleAlreadyKnown(view);
    }

    public static void onNewInProgressClickStatic(WordStatusSelectionDialog f, View view) {
        f.toggleNewInProgress(view);
    }

    public static void onLearnedClick(WordStatusSelectionDialog f, View view) {
        f.toggleLearned(view);
    }

    public static void onCompletelyLearnedClick(WordStatusSelectionDialog f, View view) {
        f.toggleCompletelyLearned(view);
    }

    public static void onDoneButtonClick(WordStatusSelectionDialog f, View view) {
        f.applySelection(view);
    }

    /**
     * Called from the shared checked-change listener with the Done view it was built with.
     */
    public static void onCheckedChanged(WordStatusSelectionDialog f, View done, CompoundButton buttonView, boolean isChecked) {
        f.updateDoneButton(done, buttonView, isChecked);
    }
}
