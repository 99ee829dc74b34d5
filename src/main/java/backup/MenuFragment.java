/*
 * Runs the side-menu screen of the main activity. It inflates the menu layout, wires each row to
 * an analytics event plus a navigation, a link or a presenter call, and reflects account and
 * purchase state in the header and rows. Backup and restore start from a storage chooser: choice 0
 * goes through the system document creator or picker, and choice 1 goes through Google sign-in and
 * a Drive service built here. Both paths end in a BackupPresenter call, whose outcome returns
 * through the view callbacks below. currentAccount and currentProduct arrive through separate
 * callbacks and can come in either order; updateAccountMenu combines them.
 */
package backup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;

import javax.inject.Inject;

import mainui.MainScreenCallback;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.account.SignInActivity;
import ru.prideren.englishwords.account.SignUpActivity;
import ru.prideren.englishwords.help.HelpActivity;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.otherlangs.OtherLangsActivity;
import ru.prideren.englishwords.settings.SettingsActivity;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.UserHeaderView;

import app.analytics.Analytics;
import app.config.AppConfig;
import app.premium.PurchaseSource;
import app.premium.SubscriptionPlan;
import app.premium.UserAccount;
import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.prefs.RateAppPrefs;
import cards.CardDisplayOptions;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleResources;
import app.res.ViewIds;
import app.ui.DialogUtils;
import app.ui.LinkUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;
import app.ui.WordTextUtils;
import app.ui.base.PresenterActivity;

import settings.listeners.BackupStorageAdapter;

/**
 * Serves as its own view for BackupPresenter and also listens to the main activity; getPresenter()
 * is the only route this class uses for backup, restore, sign-out and deletion work.
 */
public class MenuFragment extends PresenterActivity<BackupView, BackupPresenter> implements BackupView, MainScreenCallback, MainActivityBase.MainActivityListener {

    /**
     * View references are set only in bindViews, which onViewCreated calls. Any callback that can
     * fire earlier must guard against null, as onItemSelected does for premiumText.
     */
    private CollapsingAppBarLayout appBarLayout;
    private CollapsingHeaderView menuHeader;
    private UserHeaderView userHeader;
    private TextView signOutText;
    private TextView deleteAccountText;
    private TextView premiumText;
    private TextView cancelSubscriptionText;
    /**
     * The injected fields are filled by getAppComponent().inject(this) in onCreate, or one by one
     * through MenuFragmentMembersInjector, which writes these package-private fields directly.
     */
    @Inject
    RemoteConfigReader userRepository;
    @Inject
    AppSettings appSettings;
    @Inject
    Analytics analytics;
    @Inject
    PurchasePrefs storage;
    @Inject
    RateAppPrefs preferences;
    @Inject
    CardDisplayOptions storeChecker;
    /**
     * Created in onViewCreated; setLoading dereferences it without a null check.
     */
    private ProgressDialogHelper loader;
    /**
     * A null value means there is no signed-in account or it has not loaded yet; updateAccountMenu
     * treats both cases the same way.
     */
    private UserAccount currentAccount;
    /**
     * Holds the plan from the last onItemSelected call and stays null until the first one arrives;
     * updateAccountMenu uses it to tell a paid user who is still waiting for an account.
     */
    private SubscriptionPlan currentProduct;
    /**
     * Built in onViewCreated and reused for every sign-in intent sent with request code 2, whether
     * it comes from the storage chooser or from an auth error.
     */
    private GoogleSignInClient signInClient;
    /**
     * Records which Drive action is pending. It is null until a Drive choice is made;
     * runDriveAction does nothing while it is null. The value is not cleared afterwards, so a
     * later sign-in result repeats the last choice.
     */
    private BackupMode backupMode = null;
    /**
     * runDriveAction shares this transport and the JSON factory below with every Drive service it
     * builds.
     */
    private final HttpTransport httpTransport = new NetHttpTransport();
    private final JsonFactory jsonFactory = new GsonFactory();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are already set when base-class
        // creation code runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DRIVE_FILE is requested here, checked in onStorageChoiceSelected and used for the
        // credential in runDriveAction; a scope change has to be made in all three places.
        GoogleSignInOptions options =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestId()
                        .requestIdToken(getString(StringIds.default_web_client_id))
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build();
        signInClient = GoogleSignIn.getClient(requireContext(), options);
        loader = new ProgressDialogHelper(getActivity());
        // Views must be bound before anything calls updateAccountMenu or onHeightChanged, because
        // both use the view fields without checks.
        bindViews(view);
        ((MainActivity) requireActivity()).refreshData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The account is fetched only when remote config enables the sign-in UI; otherwise
        // currentAccount stays null.
        if (userRepository.isSignInVisible()) {
            getPresenter().refreshAccount();
        }
    }

    private void openMainActivityMenu(View view) {
        analytics.logSideMenuPremiumClicked();
        ((MainActivity) requireActivity()).openProductForResult();
    }

    private void onSettingsClicked(View view) {
        analytics.logSideMenuSettingsClicked();
        // Request code 1 is read by the last branch of onActivityResult, which can restart the
        // main activity after settings close.
        startActivityForResult(SettingsActivity.createIntent(getContext()), 1);
    }

    private void openHelp(View view) {
        analytics.logSideMenuAboutClicked();
        startActivity(HelpActivity.createIntent(getContext()));
    }

    private void onRestoreItemClicked(View view) {
        showStorageDialog(false);
    }

    private void onBackupItemClicked(View view) {
        showStorageDialog(true);
    }


    private void openOtherLangs(View view) {
        analytics.logSideMenuOtherLangsClicked();
        startActivity(OtherLangsActivity.createIntent(getContext()));
    }

    private void onShareClicked(View view) {
        analytics.logSideMenuShareClicked();
        shareApp();
    }


    private void rateInGalleryApp(View view) {
        analytics.logSideMenuRateClicked();

        // The package name and the store app id string are handed to LinkUtils.openStore, which
        // picks the store link.
        String pkgName = requireActivity().getPackageName();
        String appGalleryAppId = getString(StringIds.app_gallery_app_id);
        LinkUtils.openStore(requireActivity(), pkgName, appGalleryAppId, null, null);
        // Rated is stored right after openStore returns, whether or not the user actually leaves a
        // rating.
        preferences.setRated(true);
    }


    private void openSupport(View view) {
        analytics.logSideMenuContactUsClicked();
        LinkUtils.openUrl(requireContext(), LinkUtils.supportUrl(requireContext()));
    }

    /**
     * Picks one of three layouts. Rows hidden with the menu header shown; a sign-in prompt with
     * the user header; or the account email with sign-out and delete rows. Example: plan
     * FREE_TRIAL, no account and the in-app sign-in flag off gives loadingAccount true, so the
     * first branch applies. With the flag on, the second branch applies.
     */
    private void updateAccountMenu() {

        // A null plan or FREE never counts as loading, so a free user without an account reaches
        // the sign-in prompt as long as sign-in is enabled.
        boolean loadingAccount = currentAccount == null && currentProduct != null && currentProduct != SubscriptionPlan.FREE;

        if (!userRepository.isSignInVisible() || (loadingAccount && !userRepository.isSignInVisibleIfBoughtInapp())) {
            signOutText.setVisibility(View.GONE);
            deleteAccountText.setVisibility(View.GONE);
            // Passing false shows the menu header and hides the user header; passing true does the
            // reverse.
            postAppBarState(false);
        } else if (currentAccount == null) {
            userHeader.setSignInVisible(true);
            signOutText.setVisibility(View.GONE);
            deleteAccountText.setVisibility(View.GONE);
            postAppBarState(true);
        } else {
            userHeader.setUserEmail(currentAccount.getEmail());
            userHeader.setSignInVisible(false);
            signOutText.setVisibility(View.VISIBLE);
            deleteAccountText.setVisibility(View.VISIBLE);
            postAppBarState(true);
        }
    }


    private void onSignOutClicked(View view) {
        getPresenter().signOut();
    }

    private void confirmDeleteAccount(View view) {

        // Only the positive button triggers deletion; the negative listener is null, so cancel
        // just closes the dialog.
        DialogUtils.showDialogWithNegative(getString(StringIds.account_deletion_confirmation_title),
                getString(StringIds.account_deletion_confirmation_question),
                getString(StringIds.account_btn_delete_account),
                getString(StringIds.common_cancel),
                (dialog, which) -> deleteAccount(dialog, which), null, requireContext());

    }

    private void deleteAccount(DialogInterface dialog, int which) {
        getPresenter().deleteAccount();
    }


    private void openSubscriptionManagement(View view) {
        LinkUtils.openSubscriptions(requireContext(), storage);
    }

    private void openAuthScreen(View view) {
        // The remote-config flow decides which screen opens first; both screens get an empty first
        // argument and the flow itself. A flow value other than these two starts nothing.
        RemoteConfigReader.SignInFlow signInFlow = userRepository.getSignInFlow();
        switch (signInFlow) {
            case SIGN_IN_FIRST:
                startActivity(SignInActivity.createIntent(requireContext(), "", signInFlow));
                break;
            case SIGN_UP_FIRST:
                startActivity(SignUpActivity.createIntent(requireContext(), "", signInFlow));
                break;
        }
    }

    @Override
    public void onDataLoaded() {
        // Fetches the account again once the main activity reports loaded data, so the menu
        // follows sign-in changes made elsewhere.
        getPresenter().refreshAccount();
    }

    @Override
    public void showAccount(UserAccount account) {
        // A null account clears the email view, and updateAccountMenu then falls back to the
        // sign-in prompt or hidden rows.
        currentAccount = account;
        updateAccountMenu();
    }

    @Override
    public void showError(Throwable throwable) {
        // UserRecoverableAuthIOException means Drive needs fresh consent. Sign-in is relaunched
        // with code 2, and backupMode still holds the pending action, so onActivityResult resumes
        // it.
        if (throwable instanceof UserRecoverableAuthIOException) {
            startActivityForResult(signInClient.getSignInIntent(), 2);
        } else {
            // The failure text is formatted with throwable.getMessage(), which may be null for
            // some exceptions.
            DialogUtils.showMessageDialog(getString(StringIds.error),
                    getString(StringIds.settings_backup_failed, throwable.getMessage()),
                    getString(android.R.string.ok), null,  getContext());
        }

    }

    @Override
    public void setLoading(boolean show) {
        loader.setShowing(show);
    }

    @Override
    public void showSuccess() {
        // The dismiss listener fires however the dialog closes, not only on OK, so
        // onDataResetConfirmed runs after every successful restore dialog.
        DialogUtils.showMessageDialogWithDismiss(getString(StringIds.settings_restore_hint_title),
                getString(StringIds.settings_restore_ok),
                getString(android.R.string.ok), null,
                dialog -> onDataResetConfirmed(dialog), getContext());
    }

    @Override
    public void showFailureDialog(Throwable throwable) {
        // Same handling as showError, except the non-auth case reports a restore failure instead
        // of a backup failure.
        if (throwable instanceof UserRecoverableAuthIOException) {
            startActivityForResult(signInClient.getSignInIntent(), 2);
        } else {
            DialogUtils.showMessageDialog(getString(StringIds.error),
                    getString(StringIds.settings_restore_failed, throwable.getMessage()),
                    getString(android.R.string.ok), null,  getContext());
        }
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.showMessageDialog(getString(StringIds.settings_backup_hint_title),
                message,
                getString(android.R.string.ok), null, getContext());
    }

    @Override
    public void onHeightChanged(int height) {
        // Padding is set before refresh so the app bar lays out its children with the new top
        // inset.
        appBarLayout.setTopPadding(height);
        appBarLayout.refresh();
    }

    @Override
    public void onItemSelected(SubscriptionPlan product,
                               PurchaseSource purchaseSource) {
        // The plan is stored before the null check on premiumText, so a plan that arrives before
        // the views are bound still reaches updateAccountMenu later.
        currentProduct = product;
        if (premiumText == null) return;
        // FREE leaves the row enabled so it can open the purchase flow; every paid plan disables
        // it and shows a status label instead.
        if (product == SubscriptionPlan.FREE) {
            premiumText.setText(StringIds.main_menu_full_version);
            premiumText.setTextColor(getResources().getColor(ColorRes.textPrimary));
            premiumText.setEnabled(true);
        } else {
            // FREE_TRIAL is tested before isRecurring, so it gets its own label whatever
            // isRecurring returns for it.
            if (product == SubscriptionPlan.FREE_TRIAL) {
                premiumText.setText(StringIds.premium_product_active_free_trial);
            } else if (product.isRecurring()) {
                premiumText.setText(StringIds.premium_product_active_subscription);
            } else if (product == SubscriptionPlan.FOREVER || product == SubscriptionPlan.FOREVER_ALL_LANGS) {
                premiumText.setText(StringIds.premium_product_active_forever);
            } else {
                // Paid plans that match no branch above fall back to the full-version text but
                // stay disabled.
                premiumText.setText(StringIds.main_menu_full_version);
            }
            premiumText.setTextColor(getResources().getColor(ColorRes.textSecondary));
            premiumText.setEnabled(false);
        }
        updateAccountMenu();

        // The cancel row appears only when three conditions all hold: the Google Play store build,
        // a recurring plan and an in-app purchase source. The click listener is also attached only
        // for that store in bindViews.
        if (AppConfig.getStore() == AppConfig.GOOGLE_PLAY && product.isRecurring() && purchaseSource == PurchaseSource.IN_APP) {
            cancelSubscriptionText.setVisibility(View.VISIBLE);
        } else {
            cancelSubscriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.showMessageDialog(getString(StringIds.error),
                e.getLocalizedMessage(), getString(android.R.string.ok), null, requireContext());
    }

    // Request codes: 1 settings, 2 Google sign-in, 3 backup file created, 4 backup file opened
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only RESULT_OK results are acted on for codes 2, 3 and 4. Each Uri goes straight to the
        // presenter, and a sign-in result continues to the pending Drive action.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            Uri uri = data.getData();
            getPresenter().restoreFromFile(uri);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            Uri uri = data.getData();
            getPresenter().backupToFile(uri);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            // An unsuccessful task ends here with no message; backupMode keeps its value for the
            // next attempt.
            if (signInAccountTask.isSuccessful()) {
                GoogleSignInAccount signInAccount = signInAccountTask.getResult();
                runDriveAction(signInAccount);
            }

        } else if (resultCode > Activity.RESULT_FIRST_USER
                && requestCode == 1 && (((resultCode - 1) & 2) > 0)) {
            // For the settings result, resultCode must exceed RESULT_FIRST_USER (1) and have bit 2
            // set in resultCode - 1. For 3, 3 - 1 = 2 and 2 & 2 = 2, so the main activity
            // restarts; for 2, 1 & 2 = 0, so nothing happens.
            notifyMainActivityMenuState(true);
        }
    }


    private void showStorageDialog(boolean backing) {

        // The backing flag only chooses the title here; it is captured by the item listener and
        // decides the action in onStorageChoiceSelected.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleResources.RegularDialog);
        builder.setTitle(backing ? StringIds.settings_backup_storage_title : StringIds.settings_restore_storage_title);
        BackupStorageAdapter adapter = new BackupStorageAdapter(requireContext());
        builder.setAdapter(adapter, (dialog, which) -> onStorageChoiceSelected(backing, dialog, which));
        builder.show();
    }

    private void onStorageChoiceSelected(boolean backing,
                                         DialogInterface dialog,
                                         int which) {
        // Adapter row 0 is the system document flow and row 1 is Drive; any other index is
        // ignored.
        if (which == 0) {
            if (backing) {
                openBackupFileCreator();
            } else {
                openBackupFilePicker();
            }
        } else if (which == 1) {
            int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext());
            // If Play services are unavailable, the ConnectionResult text is shown and the method
            // returns before backupMode changes.
            if (code != ConnectionResult.SUCCESS) {
                DialogUtils.showMessageDialog(getString(StringIds.error),
                        new ConnectionResult(code).toString(), getString(android.R.string.ok), null,  getContext());
                return;
            }

            // backupMode is set before sign-in may be launched, so the choice survives the trip
            // through onActivityResult.
            backupMode = backing ? BackupMode.BACKUP : BackupMode.RESTORE;
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(requireContext());
            Scope required = new Scope(DriveScopes.DRIVE_FILE);
            // The last account is reused only when it has a non-empty email and already holds
            // DRIVE_FILE; otherwise the full sign-in screen is shown.
            if (signInAccount != null && !TextUtils.isEmpty(signInAccount.getEmail())
                    && GoogleSignIn.hasPermissions(signInAccount, required)) {
                runDriveAction(signInAccount);
            } else {
                startActivityForResult(signInClient.getSignInIntent(), 2);
            }
        }
    }

    private void runDriveAction(GoogleSignInAccount account) {
        // A null account returns early. After that, nothing runs unless backupMode is BACKUP or
        // RESTORE.
        if (account == null) {
            return;
        }
        // A new credential and Drive service are built on every call from the shared transport and
        // factory, bound to the account passed in.
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(
                        getContext(), Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        Drive googleDriveService =
                new Drive.Builder(httpTransport, jsonFactory, credential)
                        .setApplicationName(getString(StringIds.app_name))
                        .build();
        if (backupMode == BackupMode.BACKUP) {
            getPresenter().backupToDrive(googleDriveService);
        } else if (backupMode == BackupMode.RESTORE) {
            getPresenter().restoreFromDrive(googleDriveService);
        }
    }

    private void openBackupFileCreator() {
        // The create-document intent uses a generic binary type and a suggested file name; the
        // chosen Uri comes back with request code 3.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, "reword_pl.backup");
        try {
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException ex) {
            DialogUtils.showMessageDialog(getString(StringIds.error),
                    getString(StringIds.add_word_import_no_file_manager_error), getString(android.R.string.ok), null,  getContext());
        }
    }

    private void openBackupFilePicker() {
        // Same as openBackupFileCreator, but opens an existing document and returns it with
        // request code 4.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        try {
            startActivityForResult(intent, 4);
        } catch (ActivityNotFoundException ex) {
            DialogUtils.showMessageDialog(getString(StringIds.error),
                    getString(StringIds.add_word_import_no_file_manager_error), getString(android.R.string.ok), null,  getContext());
        }
    }

    private void shareApp() {
        // A plain-text link is shared through a chooser; if no activity can handle it, the failure
        // is only printed.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://vocab.example");
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(StringIds.rate_choose_action)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void notifyMainActivityMenuState(boolean change) {
        // getActivity can be null once the fragment is detached, so this is checked here, unlike
        // the requireActivity calls elsewhere. The flag is true after settings and false after a
        // restore.
        MainActivityBase activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.restart(change);
        }
    }

    private void postAppBarState(boolean expand) {
        // Posting defers applyHeaderState to a later turn of the UI thread, so it runs after the
        // current work on the app bar.
        appBarLayout.post(() -> applyHeaderState(expand));
    }

    /**
     * Writes the requested states into the layout params before the first refresh. The two headers
     * always get opposite states: true shows the user header, and false shows the menu header.
     */
    private void setHeaderLayoutState(boolean expand) {
        ((CollapsingAppBarLayout.CollapsingLayoutParams) menuHeader.getLayoutParams())
                .setState(expand ? CollapsingAppBarLayout.RequestedChildState.INVISIBLE : CollapsingAppBarLayout.RequestedChildState.EXPANDED);
        ((CollapsingAppBarLayout.CollapsingLayoutParams) userHeader.getLayoutParams())
                .setState(expand ? CollapsingAppBarLayout.RequestedChildState.EXPANDED : CollapsingAppBarLayout.RequestedChildState.INVISIBLE);
    }

    /**
     * Uses the same mapping as setHeaderLayoutState but goes through the app bar at runtime, for
     * changes after the first layout.
     */
    private void applyHeaderState(boolean expand) {
        if (expand) {
            appBarLayout.setChildState(menuHeader, CollapsingAppBarLayout.RequestedChildState.INVISIBLE, false);
            appBarLayout.setChildState(userHeader, CollapsingAppBarLayout.RequestedChildState.EXPANDED, false);
        } else {
            appBarLayout.setChildState(menuHeader, CollapsingAppBarLayout.RequestedChildState.EXPANDED, false);
            appBarLayout.setChildState(userHeader, CollapsingAppBarLayout.RequestedChildState.INVISIBLE, false);
        }
    }


    private void bindViews(View view) {
        appBarLayout = view.findViewById(ViewIds.menu_app_bar);
        menuHeader = view.findViewById(ViewIds.menu_header);
        userHeader = view.findViewById(ViewIds.menu_user_header);
        signOutText = view.findViewById(ViewIds.main_menu_sign_out);
        deleteAccountText = view.findViewById(ViewIds.main_menu_delete_account);
        premiumText = view.findViewById(ViewIds.main_menu_premium);
        cancelSubscriptionText = view.findViewById(ViewIds.main_menu_cancel_subscription);
        TextView settings = view.findViewById(ViewIds.main_menu_settings);
        TextView share = view.findViewById(ViewIds.main_menu_share);
        TextView rate = view.findViewById(ViewIds.main_menu_rate);
        TextView contactUs = view.findViewById(ViewIds.main_menu_support);
        TextView about = view.findViewById(ViewIds.main_menu_about);
        TextView otherLangs = view.findViewById(ViewIds.main_menu_other_langs);
        TextView backup = view.findViewById(ViewIds.main_menu_backup);
        TextView restore = view.findViewById(ViewIds.main_menu_restore);

        // Each promo needs both the availability check and its remote-config flag; if either promo
        // qualifies, the row gets the combined title.
        boolean showSmartBook = storeChecker.getSmartBookAvailability(getContext()) == CardDisplayOptions.Availability.AVAILABLE && userRepository.isSmartBookOtherLangsPromo();
        boolean showMemeglish = storeChecker.getMemeglishAvailability(getContext()) == CardDisplayOptions.Availability.AVAILABLE && userRepository.isMemeglishOtherLangsPromo();
        otherLangs.setText(showSmartBook || showMemeglish ? StringIds.other_langs_and_apps : StringIds.other_langs);

        menuHeader.setTitle(StringIds.main_bottom_navigation_title_menu);
        menuHeader.setBackButtonVisible(false);
        appBarLayout.setShadowView(view.findViewById(ViewIds.menu_shadow_view));
        premiumText.setBackground(getResources().getDrawable(DrawableIds.ripple_foreground));

        int primaryActiveColor = ColorRes.accent;
        // Every icon uses the accent tint except premium, which is yellow, and delete account,
        // which is red.
        SortingUtils.setTintedDrawables(premiumText, DrawableIds.ic_premium_small, ColorRes.mainYellow);
        SortingUtils.setTintedDrawables(settings, DrawableIds.ic_settings, primaryActiveColor);
        SortingUtils.setTintedDrawables(share, DrawableIds.ic_share, primaryActiveColor);
        SortingUtils.setTintedDrawables(rate, DrawableIds.ic_rate, primaryActiveColor);
        SortingUtils.setTintedDrawables(contactUs, DrawableIds.ic_contact_us, primaryActiveColor);
        SortingUtils.setTintedDrawables(about, DrawableIds.ic_about, primaryActiveColor);
        SortingUtils.setTintedDrawables(otherLangs, DrawableIds.ic_language, primaryActiveColor);
        SortingUtils.setTintedDrawables(backup, DrawableIds.ic_create_backup, primaryActiveColor);
        SortingUtils.setTintedDrawables(restore, DrawableIds.ic_restore_backup, primaryActiveColor);
        SortingUtils.setTintedDrawables(signOutText, DrawableIds.ic_sign_out, primaryActiveColor);
        SortingUtils.setTintedDrawables(deleteAccountText, DrawableIds.ic_close, ColorRes.mainRed);
        SortingUtils.setTintedDrawables(cancelSubscriptionText, DrawableIds.ic_close, primaryActiveColor);

        // This sets only the starting header state and row visibility; updateAccountMenu overrides
        // them once account or plan data arrives.
        if (userRepository.isSignInVisible()) {
            setHeaderLayoutState(true);
        } else {
            signOutText.setVisibility(View.GONE);
            deleteAccountText.setVisibility(View.GONE);
            setHeaderLayoutState(false);
        }

        // Outside the Google Play build, the cancel row gets no click listener, and onItemSelected
        // keeps it hidden there.
        if (AppConfig.getStore() == AppConfig.GOOGLE_PLAY) {
            cancelSubscriptionText.setOnClickListener(this::openSubscriptionManagement);
        }

        premiumText.setOnClickListener(this::openMainActivityMenu);
        userHeader.setSignInClickListener(this::openAuthScreen);
        signOutText.setOnClickListener(this::onSignOutClicked);
        deleteAccountText.setOnClickListener(this::confirmDeleteAccount);
        settings.setOnClickListener(this::onSettingsClicked);
        share.setOnClickListener(this::onShareClicked);
        rate.setOnClickListener(this::rateInGalleryApp);
        contactUs.setOnClickListener(this::openSupport);
        about.setOnClickListener(this::openHelp);
        otherLangs.setOnClickListener(this::openOtherLangs);
        backup.setOnClickListener(this::onBackupItemClicked);
        restore.setOnClickListener(this::onRestoreItemClicked);
        // Refresh runs last, so the app bar applies the header states and shadow view set above.
        appBarLayout.refresh();
    }

    @Override
    public void showInitialState() {
        ((MainActivity) requireActivity()).refreshData(false);
        // Same steps as showRestoreSuccess: main data is refreshed with false, then the account is
        // fetched again.
        getPresenter().refreshAccount();
    }

    @Override
    public void showRestoreSuccess() {
        ((MainActivity) requireActivity()).refreshData(false);
        getPresenter().refreshAccount();
    }

    private void onDataResetConfirmed(DialogInterface dialog) {
        // The theme is applied again before the main activity restarts with false; the dialog
        // argument is not used.
        EnglishWordsApp.getInstance().applyTheme();
        notifyMainActivityMenuState(false);
    }

    // Static entry points of the listener holder classes in this package (PrimaryClickListener,
    // DialogClickListener, ...), in the order bindViews attaches the row listeners.

    static void onPrimaryClick(MenuFragment fragment, View view) {
        fragment.openSubscriptionManagement(view);
    }

    static void onSecondaryClick(MenuFragment fragment, View view) {
        fragment.openMainActivityMenu(view);
    }

    static void onTertiaryClick(MenuFragment fragment, View view) {
        fragment.openAuthScreen(view);
    }

    static void onQuaternaryClick(MenuFragment fragment, View view) {
        fragment.onSignOutClicked(view);
    }

    static void onSixthClick(MenuFragment fragment, View view) {
        fragment.confirmDeleteAccount(view);
    }

    static void onSeventhClick(MenuFragment fragment, View view) {
        fragment.onSettingsClicked(view);
    }

    static void onEighthClick(MenuFragment fragment, View view) {
        fragment.onShareClicked(view);
    }

    static void onNinthClick(MenuFragment fragment, View view) {
        fragment.rateInGalleryApp(view);
    }

    static void onTenthClick(MenuFragment fragment, View view) {
        fragment.openSupport(view);
    }

    static void onEleventhClick(MenuFragment fragment, View view) {
        fragment.openHelp(view);
    }

    static void onTwelfthClick(MenuFragment fragment, View view) {
        fragment.openOtherLangs(view);
    }

    static void onThirteenthClick(MenuFragment fragment, View view) {
        fragment.onBackupItemClicked(view);
    }

    static void onFourteenthClick(MenuFragment fragment, View view) {
        fragment.onRestoreItemClicked(view);
    }

    /**
     * Receives the positive-button click from the delete-account confirmation dialog.
     */
    static void onDialogClick(MenuFragment fragment, DialogInterface dialog, int which) {
        fragment.deleteAccount(dialog, which);
    }

    /**
     * Receives the dismissal of the restore-success dialog.
     */
    static void onDialogDismiss(MenuFragment fragment, DialogInterface dialog) {
        fragment.onDataResetConfirmed(dialog);
    }

    /**
     * Carries the backing flag captured by showStorageDialog along with the chosen row index.
     */
    static void onFlaggedDialogClick(MenuFragment fragment, boolean backing, DialogInterface dialog, int which) {
        fragment.onStorageChoiceSelected(backing, dialog, which);
    }

    /**
     * Runs the header change that postAppBarState queues on the app bar.
     */
    static void runWithFlag(MenuFragment fragment, boolean expand) {
        fragment.applyHeaderState(expand);
    }

    /**
     * Says which Drive operation runDriveAction should start once an account is available.
     */
    private enum BackupMode {
        BACKUP,
        RESTORE
    }
}
