/*
 * Builds a RemoteConfigReader through the same DI factories the app uses, over a
 * RemoteConfigStorage that has fetched nothing, and checks what each getter returns. newReader
 * keeps the storage it built in a field, so a test can store a config map into that very instance
 * and then read it back through the reader. The storage provider is wrapped in DoubleCheck, which
 * makes the stored instance and the one the reader gets the same object.
 */
package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.ContextFactory;
import app.di.NetworkModule;
import app.di.RemoteConfigServiceFactory;
import app.di.RemoteConfigStorageFactory;
import app.di.RetrofitFactory;
import app.prefs.MiscPrefs;
import app.prefs.MiscPrefsProvider;
import app.prefs.PrefsStore;
import app.prefs.PrefsStoreProvider;
import app.prefs.UserAuthPrefs;
import app.prefs.UserAuthPrefsFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import retrofit2.Retrofit;
import ru.prideren.data.api.config.RemoteConfigService;

/**
 * With no config fetched yet (nothing stored), every reader getter gives its built-in default.
 * Nothing is fetched, so no server is needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigReaderTest {

    @Test
    public void absentKeysGiveTheDefaults() {
        RemoteConfigReader reader = newReader();

        // Numbers
        assertEquals(60, reader.getAdsIntervalSeconds());
        assertEquals(20, reader.getAdsIntervalSwipes());
        assertEquals(0, reader.getFreeSeconds());
        assertEquals(5, reader.getFreeWords());
        // Enums read from text
        assertEquals(RemoteConfigReader.AdsProvider.ADMOB, reader.getAdsProvider());
        assertEquals(RemoteConfigReader.PicturesMode.PAID, reader.getPicturesMode());
        assertEquals(RemoteConfigReader.SignInFlow.SIGN_IN_FIRST, reader.getSignInFlow());
        assertEquals(RemoteConfigReader.ServerPurchasesVisibility.NEVER, reader.getServerPurchasesVisibility());
        assertEquals(RemoteConfigReader.PurchaseButtonBehavior.DEFAULT, reader.getPurchaseOptionButtonBehavior());
        // Flags and texts
        assertTrue(reader.isPremiumFaqButtonVisible());
        assertTrue(reader.isNotificationsUseRtc());
        assertFalse(reader.isSignInVisibleIfBoughtInapp());
        assertNull(reader.getPremiumFaqButtonTitle());
        // Signed out: the user id is null, so sign-in is only visible if the config says so.
        assertFalse(reader.isSignInVisible());
    }

    @Test
    public void blankLocalizedTextIsLikeAnAbsentOne() {
        // This must run first: it sets the storage field that the store call below casts and
        // writes into.
        RemoteConfigReader reader = newReader();
        // A fetched config whose text is only spaces gives no text, as an absent key does.
        Map<String, String> config = new HashMap<>();
        // Three spaces make the key present and non-empty, but blank once trimmed.
        config.put("android_premium_faq_button_title", "   ");
        // Writes the map the way a fetched config is stored. The cast holds only because the
        // storage factory returns a RemoteConfigRepository.
        RemoteConfigRepository.callStoreConfig((RemoteConfigRepository) storage, config);

        assertNull(reader.getPremiumFaqButtonTitle());
    }

    /**
     * Null until newReader runs, then the same storage instance the reader was given.
     */
    private RemoteConfigStorage storage;

    // The reader as the app wires it, over the stored config
    private RemoteConfigReader newReader() {
        Context application = RuntimeEnvironment.getApplication();
        NetworkModule module = new NetworkModule(application);
        Provider<Context> context = ContextFactory.create(module);
        Provider<PrefsStore> prefsStore = PrefsStoreProvider.create(context);
        Provider<UserAuthPrefs> userAuthPrefs = UserAuthPrefsFactory.create(prefsStore);
        // One token provider goes both to Retrofit and to the reader.
        Provider<AuthTokenProvider> authTokenProvider = AuthTokenProviderFactory.create(userAuthPrefs);
        // DoubleCheck creates Retrofit on the first get and reuses it after that.
        Provider<Retrofit> retrofit = DoubleCheck.provider(RetrofitFactory.create(module, authTokenProvider));
        Provider<RemoteConfigService> service = SingleCheck.provider(RemoteConfigServiceFactory.create(module, retrofit));
        Provider<MiscPrefs> miscPrefs = MiscPrefsProvider.create(prefsStore);
        // DoubleCheck memoizes the storage, so the get below and the reader's own get return one
        // shared object. Without it, a config stored through the field could land in an instance
        // the reader never reads.
        Provider<RemoteConfigStorage> storage = DoubleCheck.provider(RemoteConfigStorageFactory.create(module, service, miscPrefs));
        this.storage = storage.get();
        // get builds the reader from the context, the shared storage and the token provider above.
        return RemoteConfigReaderFactory.create(context, storage, authTokenProvider).get();
    }
}
