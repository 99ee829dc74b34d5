package ru.prideren.englishwords.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.prefs.RateAppPrefs;
import mainui.MainScreenCallback;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.word.activity.WordActivity;
import study.StudyMode;

public class MainActivity extends MainActivityBase {

    public static final String EXTRA_LAUNCH_TARGET = "launch_target";

    private static final int REQUEST_PRODUCT = 1;

    Analytics analytics;
    RateAppPrefs rateAppPrefs;
    AppSettings appSettings;
    RemoteConfigReader remoteConfigReader;
    RemoteConfigStorage remoteConfigStorage;

    public static Intent createIntent(Context context) {
        return createIntent(context, StartScreen.START_MENU);
    }

    public static Intent createIntent(Context context, StartScreen startScreen) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_START_SCREEN, startScreen);
        // The main screen is the root: whatever led here (splash, onboarding) is cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Opens the start menu, and from it the notification's target (openLaunchTarget).
     */
    public static Intent createNotificationIntent(Context context, LaunchTarget launchTarget) {
        Intent intent = createIntent(context, StartScreen.START_MENU);
        intent.putExtra(EXTRA_LAUNCH_TARGET, launchTarget);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            StartScreen startScreen = (StartScreen) getIntent().getSerializableExtra(EXTRA_START_SCREEN);
            showScreen(startScreen == null ? StartScreen.START_MENU : startScreen);
            refreshData(true);
            openLaunchTarget(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLaunchTarget(intent);
    }

    /**
     * The study screen in the mode of the home tab's button, or the paywall of the discount push.
     */
    private void openLaunchTarget(Intent intent) {
        LaunchTarget launchTarget = (LaunchTarget) intent.getSerializableExtra(EXTRA_LAUNCH_TARGET);
        if (launchTarget == LaunchTarget.NEW_WORDS) {
            startActivity(WordActivity.createIntent(this, StudyMode.NEW_ONLY));
        } else if (launchTarget == LaunchTarget.REVIEW_WORDS) {
            startActivity(WordActivity.createIntent(this, StudyMode.REVIEW_ONLY));
        } else if (launchTarget == LaunchTarget.SERVER_DISCOUNT) {
            startActivityForResult(ProductActivity.createIntent(this, true), REQUEST_PRODUCT);
        }
    }

    /**
     * With checkPurchases the purchases and the plan are loaded again before the tabs reload.
     */
    public void refreshData(boolean checkPurchases) {
        getPresenter().refreshData(this, checkPurchases);
    }

    public void openProductForResult() {
        startActivityForResult(ProductActivity.createIntent(this, false), REQUEST_PRODUCT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRODUCT) {
            refreshData(true);
        }
    }

    @Override
    public void onDataLoaded() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainScreenCallback) {
                ((MainScreenCallback) fragment).onDataLoaded();
                ((MainScreenCallback) fragment).onItemSelected(getPresenter().getPlan(), getPresenter().getPurchaseSource());
            }
        }
    }
}
