package goal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The rate prompt shown in the word screen's background container: "like" (rate the app), "don't
 * like" (write feedback) or "later". The choice goes to the parent fragment, or else the host
 * activity, when it implements RatingListener.
 */
public class RatingFragment extends Fragment {
    private RatingListener listener;

    /**
     * The presenter switches on the ordinal: 0 later, 1 rate, 2 feedback.
     */
    public enum RatingAction {
        /**
         * The order is part of the contract, because reordering changes the ordinals the presenter
         * switches on.
         */
        LATER,
        RATE,
        FEEDBACK
    }

    public interface RatingListener {
        void onActionSelected(RatingAction action);
    }

    /**
     * Takes no arguments: everything it shows comes from the layout.
     */
    public static RatingFragment newInstance() {
        return new RatingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so it wins over a listening activity.
        if (getParentFragment() instanceof RatingListener) {
            listener = (RatingListener) getParentFragment();
        } else if (context instanceof RatingListener) {
            listener = (RatingListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detach goes nowhere.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_rate_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.btn_later).setOnClickListener(v -> select(RatingAction.LATER));
        view.findViewById(ViewIds.btn_like).setOnClickListener(v -> select(RatingAction.RATE));
        view.findViewById(ViewIds.btn_dont_like).setOnClickListener(v -> select(RatingAction.FEEDBACK));
    }

    private void select(RatingAction action) {
        // Without a listener the buttons do nothing, and the fragment does not remove itself.
        if (listener != null) {
            listener.onActionSelected(action);
        }
    }
}
