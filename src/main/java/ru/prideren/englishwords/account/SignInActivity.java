/*
 * Email sign-in screen: it collects email and password, passes them to the presenter, and reacts
 * to the presenter's callbacks. It can close with RESULT_OK, show an error, or open the
 * email-confirmation or account-linking screen. Google sign-in is offered only when AppConfig
 * reports Google services enabled, and a cached Google account is reused when it still holds an id
 * token. Child screens started for result close this one when they return RESULT_OK. The flow
 * extra decides whether a sign-up link appears. An insets listener hides secondary buttons
 * whenever the bottom inset rises above the smallest value it has seen.
 */
package ru.prideren.englishwords.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import app.prefs.AppSettings;

import ru.prideren.polishwords.R;

import app.ui.WordTextUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;

import app.config.AppConfig;

import views.SignInView;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.widget.EpicTextField;

public class SignInActivity extends BaseMvpActivity<SignInView, SignInPresenter> implements SignInView {

    // extra
    private static final String EXTRA_EMAIL = "email";
    /**
     * The flow is stored as a Serializable extra and read back with getSerializableExtra in
     * onCreate.
     */
    private static final String EXTRA_FLOW = "flow";

    // request codes
    private static final int REQ_CONFIRM_EMAIL = 1;
    /**
     * These codes tell onActivityResult which child screen is returning; codes 1, 2 and 4 close
     * this screen on success.
     */
    private static final int REQ_SIGN_UP = 2;
    private static final int REQ_GOOGLE_SIGN_IN = 3;
    private static final int REQ_ENTER_PASSWORD_TO_LINK_ACCOUNTS = 4;

    AppSettings appSettings;

    RemoteConfigReader remoteConfig;

    /**
     * This is null if the caller gave no flow; the SIGN_IN_FIRST comparisons then fail, and the
     * sign-up button stays hidden.
     */
    private RemoteConfigReader.SignInFlow flow;

    private EpicTextField emailField;
    private EpicTextField passwordField;
    private View signInButton;

    private TextView errorText;

    private ProgressDialogHelper progressDialog;

    private GoogleSignInClient googleSignInClient;

    public static Intent createIntent(Context context, String email, RemoteConfigReader.SignInFlow flow) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_FLOW, flow);
        return intent;
    }

    /**
     * The previous error is cleared before a new attempt. The raw field text goes to the presenter
     * without trimming.
     */
    private void onSignInClicked(@SuppressWarnings("unused") View view) {
        errorText.setVisibility(View.GONE);

        String email = emailField.getTextField().getText().toString();
        String password = passwordField.getTextField().getText().toString();

        getPresenter().signInWithEmail(email, password);
    }

    /**
     * The typed email is carried over. The screen is started for result so that a successful
     * sign-up also closes this screen.
     */
    private void onSignUpClicked(@SuppressWarnings("unused") View view) {
        String email = emailField.getTextField().getText().toString();
        Intent signUpIntent = SignUpActivity.createIntent(this, email, flow);
        startActivityForResult(signUpIntent, REQ_SIGN_UP);
    }

    /**
     * Started without a result code, so whatever happens on the reset screen leaves this screen
     * open.
     */
    private void onForgotPasswordClicked(@SuppressWarnings("unused") View view) {
        Intent resetPasswordIntent = ResetPasswordActivity.createIntent(this, emailField.getTextField().getText().toString());
        startActivity(resetPasswordIntent);
    }

    /**
     * A cached account is reused only if it is not expired and has an email, an id and an id
     * token. Otherwise the Google sign-in UI opens, and its result comes back through
     * REQ_GOOGLE_SIGN_IN. This listener is attached only when googleSignInClient was created.
     */
    private void onGoogleSignInClicked(@SuppressWarnings("unused") View view) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        boolean accountIsInvalid = account == null ||
                account.isExpired() ||
                TextUtils.isEmpty(account.getEmail()) ||
                TextUtils.isEmpty(account.getId()) ||
                TextUtils.isEmpty(account.getIdToken());
        if (accountIsInvalid) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, REQ_GOOGLE_SIGN_IN);
        } else {
            getPresenter().signInWithGoogle(account.getIdToken());
        }
    }

    @Override
    public void showMainScreen() {
        errorText.setVisibility(View.GONE);
        // RESULT_OK tells the launching screen that the user is now signed in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(Throwable error) {
        // Only the message is shown, so an error without a message leaves the error text empty but
        // visible.
        errorText.setText(error.getMessage());
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressDialog.setShowing(true);
    }

    @Override
    public void hideProgress() {
        progressDialog.setShowing(false);
    }

    /**
     * The credentials the user just typed are handed on, so the linking screen can combine them
     * with the Google account.
     */
    @Override
    public void showLinkAccountsScreen(String email, String password) {
        errorText.setVisibility(View.GONE);
        Intent intent = EnterPasswordToLinkAccountsActivity.createIntent(this, email, password);
        startActivityForResult(intent, REQ_ENTER_PASSWORD_TO_LINK_ACCOUNTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results are ignored, including a cancelled Google sign-in.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A successful confirmation, sign-up or account link counts as signed in, so RESULT_OK is
        // passed up and this screen closes.
        if (requestCode == REQ_CONFIRM_EMAIL || requestCode == REQ_SIGN_UP || requestCode == REQ_ENTER_PASSWORD_TO_LINK_ACCOUNTS) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == REQ_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Only a successful Google task passes its id token to the presenter.
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                getPresenter().signInWithGoogle(account.getIdToken());
            }
        }
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so appSettings and remoteConfig are already
        // set when the base activity sets itself up.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);
        flow = (RemoteConfigReader.SignInFlow) getIntent().getSerializableExtra(EXTRA_FLOW);

        progressDialog = new ProgressDialogHelper(this);

        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        emailField = findViewById(R.id.email_field);
        passwordField = findViewById(R.id.password_field);

        // The email keyboard type is set here, along with password masking for the second field.
        emailField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.getTextField().setText(getIntent().getStringExtra(EXTRA_EMAIL));
        passwordField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        errorText = findViewById(R.id.error_text);

        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(this::onSignInClicked);

        // One watcher serves both fields. After any edit it enables sign-in only while neither
        // field is empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean valid =
                        !emailField.getTextField().getText().toString().isEmpty() &&
                                !passwordField.getTextField().getText().toString().isEmpty();
                signInButton.setEnabled(valid);
            }
        };
        emailField.getTextField().addTextChangedListener(textWatcher);
        passwordField.getTextField().addTextChangedListener(textWatcher);
        // The watcher was attached after the email was prefilled, so it has not run yet. The
        // button therefore starts disabled until an edit triggers the check.
        signInButton.setEnabled(false);

        View signUpButton = findViewById(R.id.sign_up_button);
        // The sign-up link is shown only in the SIGN_IN_FIRST flow; the insets listener applies
        // the same rule again.
        if (flow == RemoteConfigReader.SignInFlow.SIGN_IN_FIRST) {
            signUpButton.setOnClickListener(this::onSignUpClicked);
            signUpButton.setVisibility(View.VISIBLE);
        } else {
            signUpButton.setVisibility(View.GONE);
        }

        findViewById(R.id.forgot_password_button).setOnClickListener(this::onForgotPasswordClicked);

        View googleSignInButton = findViewById(R.id.sign_in_with_google_button);
        // The Google client and its click listener exist only in this branch, so
        // onGoogleSignInClicked never runs without a client.
        boolean useGoogleSignIn = AppConfig.isGoogleServicesEnabled(this);
        if (useGoogleSignIn) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .requestIdToken(WordTextUtils.getEmptyValue())
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);
            googleSignInButton.setOnClickListener(this::onGoogleSignInClicked);
        }
        else {
            googleSignInButton.setVisibility(View.GONE);
        }

        // system bar insets
        NestedScrollView scrollView = findViewById(R.id.sign_in_scroll);
        View appBarContainer = findViewById(R.id.sign_in_app_bar_container);
        applyInsets(new SystemBarsHelper.InsetsListener() {
            // Starts at -1 so the first callback records the first bottom inset as the baseline.
            private int minInsetBottom = -1;

            @Override
            public void onInsetsChanged(int insetTop, int insetBottom) {

                // content and app bar handling
                appBarContainer.setPadding(0, insetTop, 0, 0);
                // The smallest bottom inset seen so far is kept. Example: first 48, then 800, then
                // 48 keeps a minimum of 48, so only the 800 call takes the raised branch.
                if (minInsetBottom < 0)
                    minInsetBottom = insetBottom;
                else minInsetBottom = Math.min(minInsetBottom, insetBottom);

                // normal state
                if (insetBottom <= minInsetBottom) {
                    // Visibility is restored from the flow and the config, because the raised
                    // branch below hid both buttons.
                    boolean needSignInActionItems = flow == RemoteConfigReader.SignInFlow.SIGN_IN_FIRST;
                    signUpButton.setVisibility(needSignInActionItems ? View.VISIBLE : View.GONE);
                    googleSignInButton.setVisibility(useGoogleSignIn ? View.VISIBLE : View.GONE);

                    ((MarginLayoutParams) signInButton.getLayoutParams()).bottomMargin =
                            SortingUtils.dpToPx(16.0F);

                    // With the extra bottom padding of dpToPx(240) plus the inset, the lower
                    // content can still scroll clear of the buttons.
                    scrollView.setPadding(0, 0, 0,
                            insetBottom + SortingUtils.dpToPx(240.0F)
                    );

                } else {
                    // Raised state: the secondary buttons are hidden, and the sign-in button's
                    // margin grows by the inset so it sits above the inset area. For an inset of
                    // 800 the margin becomes dpToPx(16) + 800.
                    signUpButton.setVisibility(View.GONE);
                    googleSignInButton.setVisibility(View.GONE);

                    ((MarginLayoutParams) signInButton.getLayoutParams()).bottomMargin =
                            SortingUtils.dpToPx(16.0F) + insetBottom;

                    // The scroll padding adds dpToPx(60) to the button's new margin, so the last
                    // field can scroll above the raised button.
                    scrollView.setPadding(0, 0, 0,
                            SortingUtils.dpToPx(60.0F) + ((MarginLayoutParams) signInButton.getLayoutParams()).bottomMargin
                    );
                }

                ((MarginLayoutParams) googleSignInButton.getLayoutParams()).bottomMargin = SortingUtils.dpToPx(16.0F) + insetBottom;
            }
        });
    }

    /**
     * The confirm screen is started for result, so a successful confirmation closes this screen
     * through REQ_CONFIRM_EMAIL.
     */
    @Override
    public void showConfirmEmailScreen(String email, long userId, int secondsUntilResendCode) {
        errorText.setVisibility(View.GONE);
        Intent confirmEmailIntent = ConfirmEmailActivity.createIntent(this, userId, email, secondsUntilResendCode);
        startActivityForResult(confirmEmailIntent, REQ_CONFIRM_EMAIL);
    }
}
