package cards;

import android.content.Context;

import app.config.AppConfig;
import app.prefs.MiscPrefs;
import billing.BillingState;
import ru.prideren.data.repository.RemoteConfigReader;

/**
 * Decides which premium-bound features a user may see: word pictures (and the autocomplete that
 * suggests them), the trial picture quota, and the partner-app promos. The DI builds it from the
 * purchase state, the downloaded-pictures count and remote config (PremiumAccessFactory's three
 * arguments).
 */
public class CardDisplayOptions {

    public enum Availability {
        AVAILABLE,
        NOT_AVAILABLE
    }

    public enum QuotaState {
        AVAILABLE,
        LIMIT_REACHED
    }

    private final BillingState billingState;
    private final MiscPrefs miscPrefs;
    private final RemoteConfigReader remoteConfigReader;

    public CardDisplayOptions(BillingState billingState, MiscPrefs miscPrefs, RemoteConfigReader remoteConfigReader) {
        this.billingState = billingState;
        this.miscPrefs = miscPrefs;
        this.remoteConfigReader = remoteConfigReader;
    }

    /**
     * Pictures are available when they are free or on trial in remote config, or when the user has
     * premium. Only the "paid" mode hides them from a free user.
     */
    public Availability getAvailability() {
        // Every mode but PAID shows pictures, PAID_WITH_TRIAL included. The trial limit is checked
        // separately, in getState.
        if (remoteConfigReader.getPicturesMode() != RemoteConfigReader.PicturesMode.PAID || billingState.isPremium()) {
            return Availability.AVAILABLE;
        }
        return Availability.NOT_AVAILABLE;
    }

    /**
     * The picture quota: unlimited with premium or free pictures; on trial, reached once the
     * downloaded pictures reach the trial count; in the paid mode a free user has none.
     */
    public QuotaState getState() {
        RemoteConfigReader.PicturesMode mode = remoteConfigReader.getPicturesMode();
        if (billingState.isPremium() || mode == RemoteConfigReader.PicturesMode.FREE) {
            return QuotaState.AVAILABLE;
        }
        // With a trial count of 10, nine downloads still give AVAILABLE. The tenth makes the count
        // 10, which is not below 10, so the limit is reached.
        if (mode == RemoteConfigReader.PicturesMode.PAID_WITH_TRIAL
                && miscPrefs.getDownloadedPicturesCount() < remoteConfigReader.getTrialPicturesCount()) {
            return QuotaState.AVAILABLE;
        }
        // A free user ends here in PAID mode, and also in PAID_WITH_TRIAL once the trial is used
        // up.
        return QuotaState.LIMIT_REACHED;
    }

    /**
     * The partner apps are offered through Google Play only; whether the promo is switched on is
     * remote config's to say (RemoteConfigReader.is*Promo), not this class's.
     */
    public Availability getSmartBookAvailability(Context context) {
        // Only the store that AppConfig reports decides the answer.
        return AppConfig.getStore() == AppConfig.GOOGLE_PLAY ? Availability.AVAILABLE : Availability.NOT_AVAILABLE;
    }

    /** Same as getSmartBookAvailability(Context). */
    public Availability getSmartbookAvailability(Context context) {
        return getSmartBookAvailability(context);
    }

    /** Same rule as getSmartBookAvailability(Context). */
    public Availability getMemeglishAvailability(Context context) {
        return getSmartBookAvailability(context);
    }
}
