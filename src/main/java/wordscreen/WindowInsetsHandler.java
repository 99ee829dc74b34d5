package wordscreen;

import com.google.android.material.appbar.AppBarLayout;

import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.word.activity.WordActivity;

/**
 * Gives the word-study host's system bar insets to its views: the top inset to the app bar, the
 * bottom one to the pager.
 */
public final class WindowInsetsHandler implements SystemBarsHelper.InsetsListener {
    private final WordActivity activity;
    private final AppBarLayout appBarLayout;

    public WindowInsetsHandler(WordActivity activity, AppBarLayout appBarLayout) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onInsetsChanged(int topInset, int bottomInset) {
        // Delegates to WordActivity's static helper with the activity and app bar captured at
        // construction; this listener keeps no inset state.
        WordActivity.applyWindowPadding(activity, appBarLayout, topInset, bottomInset);
    }
}
