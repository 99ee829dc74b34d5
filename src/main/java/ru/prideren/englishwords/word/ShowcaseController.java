/*
 * Shows one-time tutorial overlays on the word screen: a two-step hint over the left and right
 * swipe buttons, and a hint over the keyboard and selection buttons. Each show method first checks
 * a seen flag in ShowcaseSettings and the fragment's visibility and swipe state, then builds a
 * FancyShowCaseQueue. The mark methods set those flags. The schedule methods post a runnable on
 * the fragment's view one second later, and the static methods let objects that hold a controller
 * reach the private show and mark methods.
 */
package ru.prideren.englishwords.word;

import android.view.Gravity;
import android.view.View;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;

import app.prefs.AppSettings;
import app.prefs.ShowcaseSettings;

import app.res.ColorRes;
import app.res.StringIds;
import app.res.StyleResources;

import ru.prideren.englishwords.EnglishWordsApp;

import valterex.WordScreenIntroListener;
import valterex.WordScreenOutroListener;
import valterex.WordScreenRefreshRunnable;
import valterex.WordScreenRunnable;

public class ShowcaseController {
    /**
     * Set from outside, for example by ShowcaseControllerMembersInjector; the show and mark
     * methods read both, so they must be set before any of them runs.
     */
    protected ShowcaseSettings prefs;
    protected AppSettings settings;

    /**
     * The screen that supplies the word holder, resources, activity and view for every hint built
     * here.
     */
    private WordSwipeFragment fragment;

    /**
     * Injection runs before the fragment is stored; the constructor is package-private, so only
     * code in this package creates controllers.
     */
    ShowcaseController(final WordSwipeFragment fragment) {
        EnglishWordsApp.getInstance().getAppComponent().inject(this);
        this.fragment = fragment;
    }

    /**
     * Static forwarders that let objects holding a controller reach its private show and mark
     * methods.
     */
    public static void onSwipeHintsSeen(final ShowcaseController controller) {
        controller.markSwipeHintsSeen();
    }

    public static void onSwipeHintsShown(final ShowcaseController controller) {
        controller.showSwipeHints();
    }

    public static void onKeyboardHintsShown(final ShowcaseController controller) {
        controller.showKeyboardAndGameHints();
    }

    public static void onGameHintsSeen(final ShowcaseController controller) {
        controller.markGameHintsSeen();
    }

    private void markSwipeHintsSeen() {
        prefs.setBtnHelpShown(true);
    }

    private void showSwipeHints() {
        // Shows nothing if the swipe hint was already seen, if the fragment is not the page the
        // user sees, or if swiping is off.
        if (!prefs.isBtnHelpShown() && fragment.getUserVisibleHint() && fragment.isSwipeEnabled()) {
            try {
                // With inverted swipes the two buttons and texts trade places: the first hint then
                // focuses swipeRightButton with the swipe-right positive text, and the second
                // focuses swipeLeftButton with the swipe-left negative text.
                final boolean invertedSwipes = settings.isInvertedSwipes();
                final SwipeButton leftButton = invertedSwipes ?
                        fragment.getWordHolder().swipeRightButton : fragment.getWordHolder().swipeLeftButton;

                final SwipeButton rightButton = invertedSwipes ?
                        fragment.getWordHolder().swipeLeftButton : fragment.getWordHolder().swipeRightButton;

                final String leftText = invertedSwipes ?
                        fragment.getResources().getString(StringIds.showcase_swipe_right_positive) :
                        fragment.getResources().getString(StringIds.showcase_swipe_left_positive);

                final String rightText = invertedSwipes ?
                        fragment.getResources().getString(StringIds.showcase_swipe_left_negative) :
                        fragment.getResources().getString(StringIds.showcase_swipe_right_negative);

                final int style = StyleResources.ShowcaseStyle;

                // Both views share a focus circle at 0.7 of the default radius, the same
                // background colour and title style, and close when tapped.
                final FancyShowCaseView left = new FancyShowCaseView.Builder(fragment.getActivity())
                        .focusOn(leftButton)
                        .focusCircleRadiusFactor(0.7)
                        .backgroundColor(fragment.getResources().getColor(ColorRes.showcaseBackground))
                        .title(leftText)
                        .titleStyle(style, Gravity.CENTER_VERTICAL)
                        .closeOnTouch(true)
                        .build();
                final FancyShowCaseView right = new FancyShowCaseView.Builder(fragment.getActivity()).focusOn(rightButton)
                        .focusCircleRadiusFactor(0.7)
                        .backgroundColor(fragment.getResources().getColor(ColorRes.showcaseBackground))
                        .title(rightText)
                        .titleStyle(style, Gravity.CENTER_VERTICAL)
                        .closeOnTouch(true)
                        .build();

                // The left hint and then the right hint are shown in sequence. The listener in setCompleteListener()
                // runs once the queue finishes.
                final FancyShowCaseQueue queue = new FancyShowCaseQueue();
                queue.add(left);
                queue.add(right);
                // The completion listener is given this controller, so code that runs after the
                // last hint can call back into it.
                queue.setCompleteListener(new WordScreenIntroListener(this));
                queue.show();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void markGameHintsSeen() {
        prefs.setKeyboardInputShown(true);
    }

    private void showKeyboardAndGameHints() {
        // The keyboardButton null check has to pass before the getVisibility call below; the other
        // conditions match showSwipeHints but test the keyboard flag instead.
        if (!prefs.isKeyboardInputShown() && fragment.getWordHolder().keyboardButton != null && fragment.getUserVisibleHint() && fragment.isSwipeEnabled()) {
            try {
                final FancyShowCaseQueue queue = new FancyShowCaseQueue();
                int count = 0;
                // Only visible buttons get a hint, and count records how many hints were queued.
                if (fragment.getWordHolder().keyboardButton.getVisibility() == View.VISIBLE) {
                    // The three leading newlines push the top-aligned title text down by three
                    // lines.
                    queue.add(new FancyShowCaseView.Builder(fragment.getActivity())
                            .focusOn(fragment.getWordHolder().keyboardButton)
                            .focusCircleRadiusFactor(0.7)
                            .backgroundColor(fragment.getResources().getColor(ColorRes.showcaseBackground))
                            .title("\n\n\n"
                                    + fragment.getResources().getString(StringIds.showcase_keyboard_input))
                            .titleStyle(StyleResources.ShowcaseStyle, Gravity.TOP)
                            .closeOnTouch(true)
                            .build());
                    count++;
                }
                if (fragment.getWordHolder().showSelectionButton.getVisibility() == View.VISIBLE) {
                    queue.add(new FancyShowCaseView.Builder(fragment.getActivity())
                            .focusOn(fragment.getWordHolder().showSelectionButton)
                            .focusCircleRadiusFactor(0.7)
                            .backgroundColor(fragment.getResources().getColor(ColorRes.showcaseBackground))
                            .title("\n\n\n"
                                    + fragment.getResources().getString(StringIds.showcase_guessing_game))
                            .titleStyle(StyleResources.ShowcaseStyle, Gravity.TOP)
                            .closeOnTouch(true)
                            .build());
                    count++;
                }
                // With both buttons hidden the queue stays empty, and it is neither shown nor
                // given a completion listener.
                if (count > 0) {
                    queue.setCompleteListener(new WordScreenOutroListener(this));
                    queue.show();
                }
            } catch (final Exception e) {
                // Showcase failures are ignored
            }
        }
    }

    /**
     * Both schedule methods need an attached view for postDelayed and an activity for the
     * builders, and they also require ShowcaseSettings.isAvailable(). If any check fails nothing
     * is posted; otherwise the runnable runs on the UI thread 1000 ms later.
     */
    void scheduleSwipeHints() {
        if (fragment.getView() != null && fragment.getActivity() != null && ShowcaseSettings.isAvailable()) {
            final View view = fragment.getView();
            final long timeout = 1000;
            view.postDelayed(new WordScreenRunnable(this), timeout);
        }
    }

    /**
     * Same checks and one-second delay as scheduleSwipeHints, but it posts a
     * WordScreenRefreshRunnable instead.
     */
    void scheduleKeyboardHints() {
        if (fragment.getView() != null && fragment.getActivity() != null && ShowcaseSettings.isAvailable()) {
            fragment.getView().postDelayed(new WordScreenRefreshRunnable(this), 1000);
        }
    }
}
