package ru.prideren.englishwords.word.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.analytics.Analytics;
import consent.ConsentManager;
import consent.GoogleConsentManager;
import ru.prideren.data.repository.RemoteConfigReader;

/**
 * The ad area of the word screen. Ads are off in this build (RemoteConfigReader.isAdsEnabled() is
 * false), so the view stays hidden and shows nothing; it keeps the calls the screen makes.
 */
public class WordAdDisplayer extends FrameLayout {
    ConsentManager consentManager;
    Analytics adAnalytics;
    RemoteConfigReader adRepository;

    private GoogleConsentManager googleConsentManager;
    private Listener listener;
    private boolean loading;

    public interface Listener {
        void onAdShown();

        void openProductScreen();

        void onEmptyState();
    }

    public WordAdDisplayer(Context context) {
        this(context, null);
    }

    public WordAdDisplayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Hidden from creation; nothing in this class makes it visible.
        setVisibility(View.GONE);
    }

    public void setGoogleConsentManager(GoogleConsentManager googleConsentManager) {
        this.googleConsentManager = googleConsentManager;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Drops whatever ad state there is; with ads off there is none.
     */
    public void reset() {
        // Hides the view again; the listener and the loading flag are left as they are.
        setVisibility(View.GONE);
    }

    public void setLoading(boolean loading) {
        // Only stored for isLoading; setting it starts nothing.
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
