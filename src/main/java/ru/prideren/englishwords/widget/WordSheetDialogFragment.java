/*
 * Bottom sheet that shows a title and an HTML description passed in through fragment arguments.
 * newInstance stores both strings, onCreateView inflates the text layout, and onViewCreated binds
 * them. It then posts a ViewPeekHeightRunnable so that, after layout, the sheet's peek height is
 * set to the content's measured height and the sheet opens showing all of its content.
 */
package ru.prideren.englishwords.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res.LayoutIds;
import app.res.StyleResources;
import app.res.ViewIds;
import app.ui.LinkUtils;

public class WordSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Arguments must be set before the fragment is attached; onViewCreated reads them back by the
     * same keys.
     */
    public static WordSheetDialogFragment newInstance(String str, String str2) {
        WordSheetDialogFragment wordSheetDialogFragment = new WordSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("description", str2);
        bundle.putString("title", str);
        wordSheetDialogFragment.setArguments(bundle);
        return wordSheetDialogFragment;
    }

    private static void applyPeekHeight(View view) {
        View view2 = (View) view.getParent();
        int measuredHeight = view.getMeasuredHeight();
        // Does nothing before the view is attached or measured, since a zero height would collapse
        // the sheet.
        if (view2 == null || measuredHeight == 0) {
            return;
        }
        // BottomSheetBehavior.from throws if the parent's layout params carry no
        // BottomSheetBehavior.
        BottomSheetBehavior.from(view2).setPeekHeight(measuredHeight);
    }

    public static void adjustPeekHeight(View view) {
        applyPeekHeight(view);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL, so only the custom theme changes the look.
        setStyle(0, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.dialog_text, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LinkUtils.setHtmlText((TextView) view.findViewById(ViewIds.dialog_text),
                              getArguments().getString("description"));
        ((TextView) view.findViewById(ViewIds.dialog_title))
                .setText(getArguments().getString("title"));
        // Posted so it runs after the first layout pass, when getMeasuredHeight is known.
        view.post(new ViewPeekHeightRunnable(view));
    }
}
