/*
 * Shows a fixed message and an optional action button. The text and caption travel in the argument
 * bundle, so they survive re-creation of the fragment. The button's target is found on attach,
 * parent fragment first, and dropped on detach.
 */
package goal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The word screen's message when there is no word to show: a text and, when a caption is given, a
 * button whose press goes to the parent fragment (or else the host activity) as handleEmptyAction.
 */
public class EmptyStateFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them;
     * renaming only one side loses the value.
     */
    private static final String ARG_TEXT = "text";
    private static final String ARG_CAPTION = "caption";

    private EmptyStateListener listener;

    public interface EmptyStateListener {
        void handleEmptyAction();
    }

    /**
     * A null or empty caption hides the button.
     */
    public static EmptyStateFragment newInstance(String text, String caption) {
        EmptyStateFragment fragment = new EmptyStateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putString(ARG_CAPTION, caption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins when both it and the activity implement the listener; if
        // neither does, listener stays null and the button does nothing.
        if (getParentFragment() instanceof EmptyStateListener) {
            listener = (EmptyStateListener) getParentFragment();
        } else if (context instanceof EmptyStateListener) {
            listener = (EmptyStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detach does nothing and the old host is no longer
        // referenced.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_word_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments, as when the fragment is created without newInstance, give null text
        // and a hidden button.
        String text = args == null ? null : args.getString(ARG_TEXT);
        String caption = args == null ? null : args.getString(ARG_CAPTION);
        TextView message = view.findViewById(ViewIds.word_message);
        message.setText(text);
        TextView button = view.findViewById(ViewIds.btn_continue);
        if (TextUtils.isEmpty(caption)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(caption);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> {
                // Checked at click time, because onDetach may have cleared the listener after the
                // view was set up.
                if (listener != null) {
                    listener.handleEmptyAction();
                }
            });
        }
    }
}
