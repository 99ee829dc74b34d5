package app.promo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.LinkUtils;

/**
 * Memeglish promo: what the partner app does, with a button to its store page and a close button. Shown
 * when the app is not installed; the source ("start_menu", "other_langs") goes to the store link as
 * utm_content.
 */
public class MemeglishPromoDialog extends DialogFragment {
    /**
     * Package of the partner app whose store page the button opens.
     */
    public static final String PACKAGE_NAME = "com.memeglish.learn.english.language.words.by.memes";
    private static final String ARG_SOURCE = "source";

    /**
     * The source goes into the arguments bundle rather than a field, so it survives the fragment
     * being recreated.
     */
    public static MemeglishPromoDialog newInstance(String source) {
        MemeglishPromoDialog dialog = new MemeglishPromoDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because the AlertDialog attaches the view itself.
        View view = requireActivity().getLayoutInflater().inflate(LayoutIds.dialog_memeglish, null);
        view.findViewById(ViewIds.memeglish_dialog_open_store).setOnClickListener(this::openStore);
        view.findViewById(ViewIds.memeglish_dialog_close).setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    private void openStore(View view) {
        // Arguments are null only when the dialog was built without newInstance; the link then
        // goes out without a source.
        String source = getArguments() != null ? getArguments().getString(ARG_SOURCE) : null;
        LinkUtils.openStore(requireContext(), PACKAGE_NAME, null, requireContext().getPackageName(), source);
        dismiss();
    }
}
