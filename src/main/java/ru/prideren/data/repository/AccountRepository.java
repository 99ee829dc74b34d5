/*
 * Runs account operations against the remote service and keeps the local session in preference
 * stores. Public methods build Rx Single or Completable chains from AccountService calls. Mapper
 * classes such as SignUpMapper pass each server response back into the static map* wrappers. Each
 * wrapper calls a private require* method that throws on failure and, for sign-in, sign-up, Google
 * sign-in and email confirmation, stores the returned token, email and user uuid. clearSession and
 * the 401 path of loadPlanFromApi wipe that state and reset the stored plan to FREE. getPlan and
 * deleteAccount check the stored token first and skip the network when it is empty.
 */
package ru.prideren.data.repository;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.prefs.UserAuthPrefs;
import app.premium.SubscriptionPlan;
import app.premium.UserAccount;
import retrofit2.HttpException;

import ru.prideren.data.api.ServerResponse;
import ru.prideren.data.api.account.AccountService;
import ru.prideren.data.api.account.ConfirmEmailResult;
import ru.prideren.data.api.account.PlanResult;
import ru.prideren.data.api.account.ResendEmailConfirmationCodeResult;
import ru.prideren.data.api.account.SignInResult;
import ru.prideren.data.api.account.SignInWithGoogleResult;
import ru.prideren.data.api.account.SignUpResult;
import io.reactivex.Completable;
import io.reactivex.Single;

public class AccountRepository {
    /**
     * Thrown by loadPlanFromApi on HTTP 401, after the local session has already been cleared, so
     * callers can tell a rejected token apart from other failures.
     */
    public static class InvalidAccessTokenException extends Exception {
    }

    /**
     * Used only to read the current UI language, which is sent with most requests.
     */
    private final Context context;
    private final TokenStorage tokenStore;
    private final UserAuthPrefs userAuthPrefs;
    /**
     * Holds the plan last reported by the server; it is reset to FREE whenever the session is
     * cleared or no token is stored.
     */
    private final PurchasePrefs planStore;
    private final AppSettings appSettings;
    private final AccountService accountService;

    AccountRepository(Context context, AccountService accountService,
            TokenStorage accountStore, UserAuthPrefs userStore,
            PurchasePrefs billingStore, AppSettings appSettings) {
        this.context = context;
        this.accountService = accountService;
        this.tokenStore = accountStore;
        this.userAuthPrefs = userStore;
        this.planStore = billingStore;
        this.appSettings = appSettings;
    }

    // Store the session from auth/signup result
    private void persistSession(String jwtToken, String email) {
        // A null or empty token leaves every stored value untouched, including the email, so a
        // response without a token does not create a half session.
        if (jwtToken == null || TextUtils.isEmpty(jwtToken)) return;
        // The payload is decoded before anything is written; the uuid comes from its "user_uuid"
        // claim.
        Object uuidRaw = JwtPayloadParser.decodeJwtPayload(jwtToken).get("user_uuid");
        tokenStore.setToken(jwtToken);
        userAuthPrefs.setUserEmail(email);
        // A missing claim or a non-string value, such as a number, is stored as null.
        userAuthPrefs.setUserUuid(uuidRaw instanceof String ? (String) uuidRaw : null);
    }

    // Wipe all local credentials and plan data
    private void clearSession() {
        tokenStore.setToken(null);
        userAuthPrefs.setUserEmail(null);
        userAuthPrefs.setUserUuid(null);
        // FREE is the same default that saveFetchedPlan passes to fromCode.
        planStore.setServerPremiumPlan(SubscriptionPlan.FREE);
    }

    /**
     * Each static map* wrapper below calls a private method that declares checked exceptions and
     * rethrows whatever it throws through sneakyThrow, so mapper classes can call it from an apply
     * that declares no exceptions; the original exception reaches the Rx chain unwrapped.
     */
    public static SignUpResult mapSignUpResponse(AccountRepository repository, String email,
            ServerResponse response) {
        try {
            return repository.requireSignUpResult(email, response);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front only tells Java that control does not
            // continue past this line.
            throw sneakyThrow(thrown);
        }
    }

    public static ResendEmailConfirmationCodeResult mapResendResponse(ServerResponse response) {
        try {
            return requireResendResult(response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static SignInWithGoogleResult mapSignInWithGoogleResponse(AccountRepository repository,
            ServerResponse response) {
        try {
            return repository.requireSignInGoogleResult(response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Boolean mapPasswordResetResponse(ServerResponse response) {
        try {
            return requireResetResult(response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static SubscriptionPlan savePlan(AccountRepository repository, PlanResult result) {
        try {
            return repository.saveFetchedPlan(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static SignInResult mapSignInResponse(AccountRepository repository, String email,
            ServerResponse response) {
        try {
            return repository.requireSignInResult(email, response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No try block is needed because clearSession declares no checked exceptions.
     */
    public static void resetSession(AccountRepository repository) {
        repository.clearSession();
    }

    public static Boolean mapDeleteResponse(ServerResponse response) {
        try {
            return requireDeleteResult(response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ConfirmEmailResult mapConfirmEmailResponse(AccountRepository repository, String email,
            ServerResponse response) {
        try {
            return repository.requireConfirmEmailResult(email, response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static PlanResult fetchPlan(AccountRepository repository) {
        try {
            return repository.loadPlanFromApi();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Map ServerResponse<ConfirmEmailResult> to ConfirmEmailResult, throw on error
    private ConfirmEmailResult requireConfirmEmailResult(String userEmail,
            ServerResponse<ConfirmEmailResult> res) throws Exception {
        // A success flag with null data also counts as failure; the server's error text becomes
        // the message, or a fixed fallback when it is null.
        if (!res.isSuccess() || res.getData() == null) {
            String err = res.getError();
            throw new Exception(err == null ? "Confirm email error" : err);
        }
        // The session is stored only after the checks pass, under the email the caller supplied.
        persistSession(res.getData().getAccessToken(), userEmail);
        return res.getData();
    }

    // Map a delete account response to Boolean true, throw on error
    private static Boolean requireDeleteResult(ServerResponse<?> res) throws Exception {
        // Only the flag is checked, so a successful response without data still yields true.
        if (!res.isSuccess()) {
            String err = res.getError();
            throw new Exception(err == null ? "Delete account error" : err);
        }
        return true;
    }

    // Fetch plan from API
    private PlanResult loadPlanFromApi() throws Exception {
        // execute() blocks the calling thread until the response arrives; getPlan defers this
        // through Single.fromCallable so it runs only on subscription.
        retrofit2.Response<ServerResponse<PlanResult>> httpRes =
                accountService.getPlan("pl_en").execute();

        // Retrofit returns a null body for non-2xx responses, so body is used only after the
        // status check.
        ServerResponse<PlanResult> body = httpRes.body();
        if (!httpRes.isSuccessful()) {
            if (httpRes.code() == 401) {
                // The session is wiped before throwing, so a rejected token does not stay stored
                // for later calls.
                clearSession();
                throw new AccountRepository.InvalidAccessTokenException();
            }
            // Any other non-2xx status becomes an HttpException that carries the response.
            throw new retrofit2.HttpException(httpRes);
        }

        if (body == null) throw new Exception("Plan error: result is null");
        if (!body.isSuccess() || body.getData() == null) {
            String err = body.getError();
            // Example: a failed body with a null error gives the message "Plan error: null".
            throw new Exception("Plan error: " + (err == null ? "null" : err));
        }
        return body.getData();
    }

    // Persist the fetched plan and return it
    private SubscriptionPlan saveFetchedPlan(PlanResult planResult) throws Exception {
        // FREE is passed to fromCode as the default plan.
        SubscriptionPlan plan = SubscriptionPlan.fromCode(planResult.getPlan(),
                SubscriptionPlan.FREE);
        // The plan is written before it is returned, so the store already matches the emitted
        // value.
        planStore.setServerPremiumPlan(plan);
        return plan;
    }

    // Map ServerResponse<ResendEmailConfirmationCodeResult> to result, throw on error
    private static ResendEmailConfirmationCodeResult requireResendResult(
            ServerResponse<ResendEmailConfirmationCodeResult> res) throws Exception {
        if (!res.isSuccess() || res.getData() == null) {
            String err = res.getError();
            throw new Exception(err == null ? "Resend email confirmation code error" : err);
        }
        return res.getData();
    }

    // Map a password reset response to Boolean true, throw on error
    private static Boolean requireResetResult(ServerResponse<?> res) throws Exception {
        if (!res.isSuccess()) {
            String err = res.getError();
            throw new Exception(err == null ? "Send password reset link error" : err);
        }
        return true;
    }

    // Map ServerResponse<SignInResult> to SignInResult, throw on error
    private SignInResult requireSignInResult(String userEmail,
            ServerResponse<SignInResult> res) throws Exception {
        // Same failure rule as the confirm-email path, with its own fallback message.
        if (!res.isSuccess() || res.getData() == null) {
            String err = res.getError();
            throw new Exception(err == null ? "Sign in error" : err);
        }
        persistSession(res.getData().getAccessToken(), userEmail);
        return res.getData();
    }

    // Map ServerResponse<SignInWithGoogleResult> to result, throw on error
    private SignInWithGoogleResult requireSignInGoogleResult(
            ServerResponse<SignInWithGoogleResult> res) throws Exception {
        if (!res.isSuccess() || res.getData() == null) {
            String err = res.getError();
            throw new Exception(err == null ? "Sign in with Google error" : err);
        }
        // Unlike the other flows, the email comes from the server data, because the caller
        // supplies none.
        persistSession(res.getData().getAccessToken(), res.getData().getEmail());
        return res.getData();
    }

    // Map ServerResponse<SignUpResult> to SignUpResult, throw on error
    private SignUpResult requireSignUpResult(String userEmail,
            ServerResponse<SignUpResult> res) throws Exception {
        if (!res.isSuccess() || res.getData() == null) {
            String err = res.getError();
            throw new Exception(err == null ? "Sign up error" : err);
        }
        persistSession(res.getData().getAccessToken(), userEmail);
        return res.getData();
    }

    // Returns true if there is a current session
    public boolean isSignedIn() {
        // The token is read through userAuthPrefs; any non-null value counts as signed in.
        return userAuthPrefs.getAccessToken() != null;
    }

    // -----------------------------------------------------------------------
    // Auth
    // -----------------------------------------------------------------------

    // Completes on success; fails on error
    public Completable confirmEmail(long userUuid, String userEmail, String confirmationCode) {
        // Language code such as "en", read on every call so a locale change applies to the next
        // request.
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        return accountService.confirmEmail(userUuid, confirmationCode, locale)
                .map(new AccountResponseMapper(this, userEmail))
                .ignoreElement();
    }

    // Deletes the account server-side, then clears local data
    // Silently completes if already signed out
    public Completable deleteAccount() {
        String token = tokenStore.getToken();
        // A null or empty token completes at once, with no request and no local cleanup.
        if (TextUtils.isEmpty(token)) {
            return Completable.complete();
        }
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        return accountService.deleteAccount(locale)
                .map(new AccountTokenMapper())
                .ignoreElement()
                .andThen(clearLocalData());
    }

    // Returns UserProfile for the signed-in user, or null if not signed in
    public UserAccount getCurrentUser() {
        String email = userAuthPrefs.getUserEmail();
        // A null or empty stored email gives null; otherwise the account is built from the email
        // alone.
        return TextUtils.isEmpty(email) ? null : new UserAccount(email);
    }

    public Single<SignInResult> signIn(String email, String password) {
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        return accountService.signIn(email, password, locale)
                .map(new AccountUpdateMapper(this, email));
    }

    // Emits SignInWithGoogleResult on success; fails on error
    public Single<SignInWithGoogleResult> signInWithGoogle(String googleIdToken,
            String refCode) {
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        // Lower-case native-language code from settings, sent next to the UI language.
        String nativeLocale = appSettings.getNativeLanguage().getLowerCode();
        // The argument order here differs from signUp, where the fixed code is the fourth
        // argument; each call must match its own AccountService signature.
        return accountService.signInWithGoogle(
                        "pl_en",
                        googleIdToken,
                        locale,
                        nativeLocale,
                        refCode)
                .map(new SignInWithGoogleMapper(this));
    }

    // Emits SignUpResult on success; fails on error
    public Single<SignUpResult> signUp(String email, String password) {
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        String nativeLocale = appSettings.getNativeLanguage().getLowerCode();
        return accountService.signUp(email, password, locale, "pl_en", nativeLocale)
                .map(new SignUpMapper(this, email));
    }

    // -----------------------------------------------------------------------
    // Session management
    // -----------------------------------------------------------------------

    // Removes all locally stored credentials and plan data (no network call)
    public Completable clearLocalData() {
        // fromAction defers the runnable until subscription, so building this Completable changes
        // nothing yet.
        return Completable.fromAction(new AccountRefreshRunnable(this));
    }

    // Re-sends the confirmation email for the signup flow; fails on error
    public Single<ResendEmailConfirmationCodeResult> resendEmailConfirmationCode(
            long userUuid) {
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        return accountService
                .resendEmailConfirmationCode(userUuid, locale)
                .map(new AccountBalanceMapper());
    }

    // Sends a reset link for the given email; fails on network/server error
    public Completable sendPasswordResetLink(String email) {
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        return accountService.sendPasswordResetLink(email, locale)
                .map(new AccountUserMapper())
                .ignoreElement();
    }

    // -----------------------------------------------------------------------
    // Plan management
    // -----------------------------------------------------------------------

    // Fetches the current plan from the server, saves it to billing store
    // Returns FREE immediately if the user is not signed in
    // Emits errors on network/server failure
    public Single<SubscriptionPlan> getPlan() {
        String token = tokenStore.getToken();
        if (TextUtils.isEmpty(token)) {
            // No token means no request: FREE is stored and emitted right away.
            planStore.setServerPremiumPlan(SubscriptionPlan.FREE);
            return Single.just(SubscriptionPlan.FREE);
        }
        // Exceptions from the blocking call, including InvalidAccessTokenException, reach
        // subscribers as onError.
        return Single.fromCallable(new AccountPlanCallable(this))
                .map(new PlanResultMapper(this));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time, and T is inferred as
        // RuntimeException at call sites, so a checked exception passes through undeclared.
        throw (T) thrown;
    }
}
