/*
 * End-of-session screen for review and smart study modes. The layout is chosen from the StudyMode
 * argument read in onCreate. In REVIEW_ONLY mode it offers a learn-new-words action and a repeat
 * hint. In other modes it shows the goal count, the hint, an increase-goal action and share.
 * Actions reach a GoalReviewListener resolved in onAttach; goal changes come back from
 * DailyGoalIncreaseDialog through onGoalSet. A confetti burst can follow 300 ms after the view is
 * created.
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
import study.StudyMode;
import app.ui.LinkUtils;
import app.ui.SortingUtils;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

public class GoalReviewFragment extends Fragment implements DailyGoalIncreaseDialog.GoalIncreaseListener {
    private GoalReviewListener listener;
    /**
     * Set in onViewCreated and used only to size and host the confetti burst.
     */
    private ViewGroup confettiContainer;
    /**
     * Found in both onViewCreated branches before updateRepeatHint runs; calling updateRepeatHint
     * before the view exists would find it null.
     */
    private TextView repeatHint;
    /**
     * These three are read from the arguments in onCreate, before onCreateView needs mode to pick
     * a layout.
     */
    private DailyLimitInfo info;
    private StudyMode mode;
    private boolean showConfetti;

    private void onIncreaseGoalRequested(View view) {
        // Uses its own tag, distinct from the one GoalReachedFragment uses for the same dialog.
        showGoalDialog(info, "increase_goal_tag");
    }

    private void onShareClickedInternal(View view) {
        if (listener != null) {
            listener.onShareRequested(info);
        }
    }

    /**
     * Uniform pick over the three confetti bitmaps.
     */
    private static Confetto pickRandomBitmap(List bitmaps, Random random) {
        Confetto bitmap = new BitmapConfetto((Bitmap) bitmaps.get(random.nextInt(bitmaps.size())));
        return bitmap;
    }

    public static void startConfetti(GoalReviewFragment goalReviewFragment) {
        goalReviewFragment.startConfettiAnimation();
    }

    public static void onFinishClicked(GoalReviewFragment goalReviewFragment, View view) {
        goalReviewFragment.notifyFinished(view);
    }

    private void startConfettiAnimation() {
        // Only checks that the fragment is still added, since the burst runs 300 ms after the view
        // is created.
        if (!isAdded()) {
            return;
        }
        int size = SortingUtils.dpToPx(5.0f);
        Bitmap bitmapLearned = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmapLearned.eraseColor(getResources().getColor(ColorRes.chartCategoryWordLearned));
        Bitmap bitmapCompletelyLearned = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmapCompletelyLearned.eraseColor(getResources().getColor(ColorRes.chartCategoryWordCompletelyLearned));
        Bitmap bitmapNew = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmapNew.eraseColor(getResources().getColor(ColorRes.chartCategoryWordNewInProgress));
        List bitmaps = Arrays.asList(bitmapLearned, bitmapCompletelyLearned, bitmapNew);
        ReviewBitmapPicker picker = new ReviewBitmapPicker(bitmaps);
        // Same emission setup as the goal-reached burst: a line one particle size above the
        // container's top edge, across its full width.
        ConfettiSource config = new ConfettiSource(0, -size, this.confettiContainer.getWidth(), -size);
        new ConfettiManager(getContext(), picker, config, this.confettiContainer).setEmissionDuration(600L).setEmissionRate(220.0f).setNumInitialCount(50).setVelocityX(0.0f, SortingUtils.dpToPx(70.0f)).setVelocityY(SortingUtils.dpToPx(160.0f), SortingUtils.dpToPx(80.0f)).setRotationalVelocity(180.0f, 180.0f).animate();
    }

    private void showGoalDialog(DailyLimitInfo dailyLimitInfo, String tag) {
        getChildFragmentManager().beginTransaction().add(DailyGoalIncreaseDialog.newInstance(dailyLimitInfo), tag).commitAllowingStateLoss();
    }

    public static Confetto chooseRandomBitmap(List list, Random random) {
        return pickRandomBitmap(list, random);
    }

    public static void onLearnNewWordsClicked(GoalReviewFragment goalReviewFragment, View view) {
        goalReviewFragment.notifyLearnNewWords(view);
    }

    public static void onShareClicked(GoalReviewFragment goalReviewFragment, View view) {
        goalReviewFragment.onShareClickedInternal(view);
    }

    /**
     * learned_today is stored alongside the other arguments, but onCreate reads back only mode,
     * daily_limit_info and show_confetti.
     */
    public static GoalReviewFragment newInstance(DailyLimitInfo info, StudyMode mode, int learnedNewWordsToday, boolean showConfetti) {
        GoalReviewFragment f = new GoalReviewFragment();
        Bundle args = new Bundle();
        args.putInt("learned_today", learnedNewWordsToday);
        args.putBoolean("show_confetti", showConfetti);
        args.putSerializable("mode", mode);
        args.putSerializable("daily_limit_info", info);
        f.setArguments(args);
        return f;
    }

    public static void onIncreaseGoalClicked(GoalReviewFragment goalReviewFragment, View view) {
        goalReviewFragment.onIncreaseGoalRequested(view);
    }

    private void notifyFinished(View view) {
        // Called without a null check, so the host must implement GoalReviewListener before the
        // finish button can be clicked. The same applies to notifyLearnNewWords below.
        listener.onFinished();
    }

    private void notifyLearnNewWords(View view) {
        listener.onLearnNewWordsRequested();
    }

    @Override
    public void onGoalSet(DailyLimitInfo info, int newGoal) {
        if (listener != null) {
            listener.onGoalUpdated(info, newGoal);
        }
    }

    /**
     * A null result from wordShowUpText clears the hint instead of leaving stale text. It is
     * public so a host can refresh the hint after the view exists.
     */
    public void updateRepeatHint() {
        String text = LinkUtils.wordShowUpText(getResources(), info.getShowUpCount());
        if (text != null) {
            repeatHint.setText(text);
        } else {
            repeatHint.setText("");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parent fragment is checked before the host activity.
        if (getParentFragment() instanceof GoalReviewListener) {
            listener = (GoalReviewListener) getParentFragment();
        } else if (context instanceof GoalReviewListener) {
            listener = (GoalReviewListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = (StudyMode) getArguments().getSerializable("mode");
        info = (DailyLimitInfo) getArguments().getSerializable("daily_limit_info");
        showConfetti = getArguments().getBoolean("show_confetti");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SMART mode gets its own layout. Every other mode uses the review layout, so both layouts
        // must contain the views the branches below look up.
        View view = inflater.inflate(this.mode == StudyMode.SMART ? LayoutIds.fragment_daily_goal_smart : LayoutIds.fragment_daily_goal_review, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.confettiContainer = view.findViewById(ViewIds.confetti_container);
        view.findViewById(ViewIds.finish_button).setOnClickListener(new FinishClickListener(this));
        // REVIEW_ONLY wires the learn-new-words button to the listener. Other modes reuse that
        // same button to open the increase-goal dialog and also wire sharing.
        if (this.mode == StudyMode.REVIEW_ONLY) {
            View learnNewWords = view.findViewById(ViewIds.learn_new_words_button);
            learnNewWords.setOnClickListener(new LearnNewWordsClickListener(this));
            repeatHint = view.findViewById(ViewIds.goal_repeat_hint);
            updateRepeatHint();
        } else {
            TextView goalNumber = view.findViewById(ViewIds.dialog_goal_title_number);
            // The goal sets both the plural form and the displayed number.
            goalNumber.setText(getResources().getQuantityString(StringIds.achieved_goal_new_words, info.getGoal(), info.getGoal()));
            TextView text2 = view.findViewById(ViewIds.dialog_goal_title_2);
            if (TextUtils.isEmpty(text2.getText())) {
                text2.setVisibility(View.GONE);
            }
            repeatHint = view.findViewById(ViewIds.goal_repeat_hint);
            updateRepeatHint();
            view.findViewById(ViewIds.learn_new_words_button).setOnClickListener(new IncreaseGoalClickListener(this));
            view.findViewById(ViewIds.share_button).setOnClickListener(new ShareReviewClickListener(this));
        }
        // showConfetti defaults to false when the argument is absent.
        if (showConfetti) {
            view.postDelayed(new StartConfettiRunnable(this), 300);
        }
    }

    public interface GoalReviewListener {
        void onFinished();

        void onGoalUpdated(DailyLimitInfo dailyLimitInfo, int goal);

        void onLearnNewWordsRequested();

        void onShareRequested(DailyLimitInfo dailyLimitInfo);
    }
}
