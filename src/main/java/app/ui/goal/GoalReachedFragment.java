/*
 * Screen shown when the daily new-word goal is reached. It shows the goal count, can launch a
 * confetti burst after a 300 ms delay, and offers continue, review and share actions. Buttons use
 * small listener objects that call the static forwarders here. These forwarders either open a
 * DailyGoalIncreaseDialog as a child fragment or notify a GoalReachedListener found in onAttach.
 * The dialog reports back through onGoalSet, which this fragment relays to the same listener.
 */
package app.ui.goal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.catalog.DailyLimitInfo;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.SortingUtils;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

public class GoalReachedFragment extends Fragment implements DailyGoalIncreaseDialog.GoalIncreaseListener {
    /**
     * Parent fragment or host context implementing GoalReachedListener. It stays null otherwise,
     * and every notify method checks for that.
     */
    private GoalReachedListener listener;
    /**
     * Assigned in onViewCreated; startConfetti reads its width to span the emission line.
     */
    private ViewGroup confettiContainer;

    /**
     * Uniform pick from the list. An empty list would make nextInt(0) throw, but startConfetti
     * always passes three bitmaps.
     */
    private static Confetto pickRandomBitmap(List bitmaps, Random random) {
        Confetto bitmap = new BitmapConfetto((Bitmap) bitmaps.get(random.nextInt(bitmaps.size())));
        return bitmap;
    }

    private void startConfetti() {
        // Runs 300 ms after onViewCreated, so the fragment may have been removed or hidden by
        // then; either case skips the burst.
        if (!isAdded() || !getUserVisibleHint()) {
            return;
        }
        // Three solid squares, 5 dp on a side, one per word-category chart colour, serve as the
        // particle shapes.
        int size = SortingUtils.dpToPx(5.0f);
        Bitmap bitmapLearned = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmapLearned.eraseColor(getResources().getColor(ColorRes.chartCategoryWordLearned));
        Bitmap bitmapCompletelyLearned = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmapCompletelyLearned.eraseColor(getResources().getColor(ColorRes.chartCategoryWordCompletelyLearned));
        Bitmap bitmapNew = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmapNew.eraseColor(getResources().getColor(ColorRes.chartCategoryWordNewInProgress));
        List bitmaps = Arrays.asList(bitmapLearned, bitmapCompletelyLearned, bitmapNew);
        BitmapPicker picker = new BitmapPicker(bitmaps);
        // Emission line runs across the full container width, one particle size above its top
        // edge, so particles enter from just out of view.
        ConfettiSource config = new ConfettiSource(0, -size, this.confettiContainer.getWidth(), -size);
        // 600 ms of emission at 220 particles per second, after 50 initial ones. Velocity and
        // rotation calls take a mean and a deviation: x 0 ± 70 dp, y 160 ± 80 dp, and rotation 180
        // ± 180.
        new ConfettiManager(getContext(), picker, config, this.confettiContainer).setEmissionDuration(600L).setEmissionRate(220.0f).setNumInitialCount(50).setVelocityX(0.0f, SortingUtils.dpToPx(70.0f)).setVelocityY(SortingUtils.dpToPx(160.0f), SortingUtils.dpToPx(80.0f)).setRotationalVelocity(180.0f, 180.0f).animate();
    }

    private void showGoalDialog(DailyLimitInfo dailyLimitInfo, String tag) {
        // Added through the child fragment manager so the dialog's onAttach finds this fragment as
        // its listener. commitAllowingStateLoss lets the commit go through even after state has
        // been saved.
        getChildFragmentManager().beginTransaction().add(DailyGoalIncreaseDialog.newInstance(dailyLimitInfo), tag).commitAllowingStateLoss();
    }

    /**
     * The static forwarders below give the listener and runnable classes access to private
     * instance methods.
     */
    public static void onReviewClicked(GoalReachedFragment goalReachedFragment, View view) {
        goalReachedFragment.notifyReview(view);
    }

    public static void runConfetti(GoalReachedFragment goalReachedFragment) {
        goalReachedFragment.startConfetti();
    }

    public static void onIncreaseGoalClicked(GoalReachedFragment goalReachedFragment, DailyLimitInfo dailyLimitInfo, View view) {
        goalReachedFragment.showIncreaseGoalDialog(dailyLimitInfo, view);
    }

    public static void onShareClicked(GoalReachedFragment goalReachedFragment, DailyLimitInfo dailyLimitInfo, View view) {
        goalReachedFragment.notifyShare(dailyLimitInfo, view);
    }

    /**
     * These argument keys must match the ones onViewCreated reads back.
     */
    public static GoalReachedFragment newInstance(DailyLimitInfo dailyLimitInfo, boolean showConfetti, boolean reviewButtonVisible) {
        GoalReachedFragment f = new GoalReachedFragment();
        Bundle args = new Bundle();
        args.putSerializable("daily_limit_info", dailyLimitInfo);
        args.putBoolean("show_confetti", showConfetti);
        args.putBoolean("review_button_visible", reviewButtonVisible);
        f.setArguments(args);
        return f;
    }

    private void showIncreaseGoalDialog(DailyLimitInfo dailyLimitInfo, View view) {
        showGoalDialog(dailyLimitInfo, "daily_goal_increase_dialog");
    }

    public static Confetto chooseRandomBitmap(List list, Random random) {
        return pickRandomBitmap(list, random);
    }

    private void notifyReview(View view) {
        if (this.listener != null) {
            this.listener.onReviewRequested();
        }
    }

    private void notifyShare(DailyLimitInfo dailyLimitInfo, View view) {
        if (this.listener != null) {
            this.listener.onShareRequested(dailyLimitInfo);
        }
    }

    /**
     * Called by DailyGoalIncreaseDialog on confirm; the new goal is passed up unchanged.
     */
    @Override
    public void onGoalSet(DailyLimitInfo dailyLimitInfo, int goal) {
        if (this.listener != null) {
            this.listener.onGoalUpdated(dailyLimitInfo, goal);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parent fragment is checked before the host activity, so a nesting fragment takes
        // precedence.
        if (getParentFragment() instanceof GoalReachedListener) {
            this.listener = (GoalReachedListener) getParentFragment();
        } else if (context instanceof GoalReachedListener) {
            this.listener = (GoalReachedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_daily_goal_reached, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DailyLimitInfo dailyLimitInfo = (DailyLimitInfo) getArguments().getSerializable("daily_limit_info");
        TextView goalNumber = view.findViewById(ViewIds.dialog_goal_title_number);
        // The goal selects the plural form and is also the formatted number.
        goalNumber.setText(getResources().getQuantityString(StringIds.achieved_goal_new_words, dailyLimitInfo.getGoal(), Integer.valueOf(dailyLimitInfo.getGoal())));
        TextView text2 = view.findViewById(ViewIds.dialog_goal_title_2);
        // The second title line is hidden when its text is empty, so it takes no space.
        if (TextUtils.isEmpty(text2.getText())) {
            text2.setVisibility(View.GONE);
        }
        this.confettiContainer = view.findViewById(ViewIds.confetti_container);
        // Confetti is opt-in (default false); the review button is shown by default (true) unless
        // the argument turns it off.
        if (getArguments().getBoolean("show_confetti", false)) {
            view.postDelayed(new ShowConfettiRunnable(this), 300);
        }
        view.findViewById(ViewIds.btn_continue).setOnClickListener(new ContinueClickListener(this, dailyLimitInfo));
        if (getArguments().getBoolean("review_button_visible", true)) {
            View reviewBtn = view.findViewById(ViewIds.btn_review);
            reviewBtn.setOnClickListener(new ReviewClickListener(this));
        } else {
            view.findViewById(ViewIds.btn_review).setVisibility(View.GONE);
        }
        view.findViewById(ViewIds.share_button).setOnClickListener(new ShareClickListener(this, dailyLimitInfo));
    }

    public interface GoalReachedListener {
        void onGoalUpdated(DailyLimitInfo dailyLimitInfo, int goal);

        void onReviewRequested();

        void onShareRequested(DailyLimitInfo dailyLimitInfo);
    }
}
