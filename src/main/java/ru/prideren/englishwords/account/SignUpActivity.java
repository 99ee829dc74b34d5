/*
 * Registration screen: it collects an email, a password and a repeated password, passes them to
 * the presenter's signUp, and shows legal text with terms and privacy links. Presenter callbacks
 * can close the screen with RESULT_OK, show an error message, or open email confirmation or
 * account linking. Google sign-in works as on the sign-in screen and is offered only when
 * AppConfig reports Google services enabled. The link to sign-in appears only in the SIGN_UP_FIRST
 * flow. An insets listener hides secondary buttons while the bottom inset is above its smallest
 * seen value.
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
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import app.prefs.AppSettings;

import ru.prideren.polishwords.R;

import app.ui.WordTextUtils;
import app.ui.LinkUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;

import app.config.AppConfig;

import views.SignUpView;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.widget.EpicTextField;

public class SignUpActivity extends BaseMvpActivity<SignUpView, SignUpPresenter> implements SignUpView {

    // extra
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_FLOW = "flow";

    // request codes
    private static final int REQ_CONFIRM_EMAIL = 2;
    private static final int REQ_SIGN_IN = 1;
    private static final int REQ_GOOGLE_SIGN_IN = 3;
    private static final int REQ_ENTER_PASSWORD_TO_LINK_ACCOUNTS = 4;

    AppSettings appSettings;

    /**
     * This is null if the caller gave no flow; the SIGN_UP_FIRST checks then fail, and the sign-in
     * link stays hidden.
     */
    private RemoteConfigReader.SignInFlow flow;

    private EpicTextField emailField;
    private EpicTextField passwordField;
    private EpicTextField repeatPasswordField;
    private TextView legalText;

    private TextView errorText;
    private View signUpButton;
    private View signInButton;
    private ProgressDialogHelper progressDialog;
    private GoogleSignInClient googleSignInClient;

    public static Intent createIntent(Context context, String email, RemoteConfigReader.SignInFlow flow) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_FLOW, flow);
        return intent;
    }

    /**
     * Both password entries go to the presenter as typed; this screen does not check that they
     * match.
     */
    private void onSignUpClicked(@SuppressWarnings("unused") View view) {
        errorText.setVisibility(View.GONE);

        String email = emailField.getTextField().getText().toString();
        String password = passwordField.getTextField().getText().toString();
        String passwordCheck = repeatPasswordField.getTextField().getText().toString();

        getPresenter().signUp(email, password, passwordCheck);
    }

    /**
     * Started for result, so a successful sign-in there also closes this screen. The sign-in
     * screen links back only in SIGN_IN_FIRST and this screen links to it only in SIGN_UP_FIRST,
     * so under one flow the two never link to each other.
     */
    private void onSignInClicked(@SuppressWarnings("unused") View view) {
        String email = emailField.getTextField().getText().toString();
        Intent signInIntent = SignInActivity.createIntent(this, email, flow);
        startActivityForResult(signInIntent, REQ_SIGN_IN);
    }

    /**
     * A cached account is reused only if it is not expired and has an email, an id and an id
     * token. Otherwise the Google sign-in UI opens, and its result comes back through
     * REQ_GOOGLE_SIGN_IN.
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
    public void showProgress() {
        progressDialog.setShowing(true);
    }

    @Override
    public void hideProgress() {
        progressDialog.setShowing(false);
    }

    @Override
    public void showLinkAccountsScreen(String email, String password) {
        errorText.setVisibility(View.GONE);
        // The credentials the user just typed are handed on, so the linking screen can combine
        // them with the Google account.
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
        // A successful confirmation, sign-in or account link counts as done, so RESULT_OK is
        // passed up and this screen closes.
        if (requestCode == REQ_CONFIRM_EMAIL || requestCode == REQ_SIGN_IN || requestCode == REQ_ENTER_PASSWORD_TO_LINK_ACCOUNTS) {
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
        // Fields are injected before super.onCreate, so appSettings is already set when the base
        // activity sets itself up.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);
        flow = (RemoteConfigReader.SignInFlow) getIntent().getSerializableExtra(EXTRA_FLOW);

        progressDialog = new ProgressDialogHelper(this);

        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.account_sign_up_screen_title);

        emailField = findViewById(R.id.email_field);
        passwordField = findViewById(R.id.password_field);
        repeatPasswordField = findViewById(R.id.repeat_password_field);
        errorText = findViewById(R.id.error_text);
        
        legalText = findViewById(R.id.legal_text);
        // The format string receives the terms URL and then the privacy policy URL as its two
        // arguments. The rendered links then use the secondary text color.
        LinkUtils.setHtmlText(
                legalText,
                getString(R.string.account_creation_legal, LinkUtils.termsUrl(this), LinkUtils.privacyPolicyUrl(this))
        );
        legalText.setLinkTextColor(
                ContextCompat.getColor(this, R.color.textSecondary)
        );

        emailField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.getTextField().setText(getIntent().getStringExtra(EXTRA_EMAIL));
        passwordField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        repeatPasswordField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        signUpButton = findViewById(R.id.sign_up_button);
        signUpButton.setOnClickListener(this::onSignUpClicked);

        signInButton = findViewById(R.id.sign_in_button);
        // The sign-in link is shown only in the SIGN_UP_FIRST flow; the insets listener applies
        // the same rule again.
        if (flow == RemoteConfigReader.SignInFlow.SIGN_UP_FIRST) {
            signInButton.setVisibility(View.VISIBLE);
            signInButton.setOnClickListener(this::onSignInClicked);
        } else {
            signInButton.setVisibility(View.GONE);
        }

        // One watcher serves all three fields. After any edit it enables sign-up only while none
        // is empty; password matching is left to the presenter.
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
                boolean valid = !emailField.getTextField().getText().toString().isEmpty() &&
                                !passwordField.getTextField().getText().toString().isEmpty() &&
                                !repeatPasswordField.getTextField().getText().toString().isEmpty();
                signUpButton.setEnabled(valid);
            }
        };
        emailField.getTextField().addTextChangedListener(textWatcher);
        passwordField.getTextField().addTextChangedListener(textWatcher);
        repeatPasswordField.getTextField().addTextChangedListener(textWatcher);
        // The watcher was attached after the email was prefilled, so it has not run yet. The
        // button therefore starts disabled until an edit triggers the check.
        signUpButton.setEnabled(false);

        View googleSignUpButton = findViewById(R.id.sign_up_with_google_button);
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
            googleSignUpButton.setOnClickListener(this::onGoogleSignInClicked);
        }
        else {
            googleSignUpButton.setVisibility(View.GONE);
        }

        // system bar insets
        NestedScrollView scrollView = findViewById(R.id.sign_up_scroll);
        View appBar = findViewById(R.id.sign_up_app_bar);
        applyInsets(new SystemBarsHelper.InsetsListener() {
            // Starts at -1 so the first callback records the first bottom inset as the baseline.
            private int minInsetBottom = -1;

            @Override
            public void onInsetsChanged(int insetTop, int insetBottom) {

                // content and app bar handling
                appBar.setPadding(0, insetTop, 0, 0);
                // The smallest bottom inset seen so far is kept. Example: first 48, then 800, then
                // 48 keeps a minimum of 48, so only the 800 call takes the raised branch.
                if (minInsetBottom < 0)
                    minInsetBottom = insetBottom;
                else minInsetBottom = Math.min(minInsetBottom, insetBottom);

                // normal state
                if (insetBottom <= minInsetBottom) {
                    // Visibility is restored from the flow and the config, because the raised
                    // branch below hid both buttons.
                    boolean needSignInActionItems = flow == RemoteConfigReader.SignInFlow.SIGN_UP_FIRST;
                    signInButton.setVisibility(needSignInActionItems ? View.VISIBLE : View.GONE);
                    googleSignUpButton.setVisibility(useGoogleSignIn ? View.VISIBLE : View.GONE);

                    ((MarginLayoutParams) signUpButton.getLayoutParams()).bottomMargin =
                            SortingUtils.dpToPx(16.0F);

                    // With the extra bottom padding of dpToPx(240) plus the inset, the lower
                    // content can still scroll clear of the buttons.
                    scrollView.setPadding(0, 0, 0,
                            insetBottom + SortingUtils.dpToPx(240.0F)
                    );

                } else {
                    // Raised state: the secondary buttons are hidden, and the sign-up button's
                    // margin grows by the inset so it sits above the inset area. For an inset of
                    // 800 the margin becomes dpToPx(16) + 800.
                    signInButton.setVisibility(View.GONE);
                    googleSignUpButton.setVisibility(View.GONE);

                    ((MarginLayoutParams) signUpButton.getLayoutParams()).bottomMargin =
                            SortingUtils.dpToPx(16.0F) + insetBottom;

                    // The scroll padding adds dpToPx(60) to the button's new margin, so the last
                    // field can scroll above the raised button.
                    scrollView.setPadding(0, 0, 0,
                            SortingUtils.dpToPx(60.0F) + ((MarginLayoutParams) signUpButton.getLayoutParams()).bottomMargin
                    );
                }

                ((MarginLayoutParams) googleSignUpButton.getLayoutParams()).bottomMargin = SortingUtils.dpToPx(16.0F) + insetBottom;
            }
        });
    }

    /**
     * This view receives a ready message string, so whatever text the presenter passes is shown as
     * is.
     */
    @Override
    public void onError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmEmailScreen(String email, long userId, int secondsUntilResendCode) {
        errorText.setVisibility(View.GONE);
        // The confirm screen is started for result, so a successful confirmation closes this
        // screen through REQ_CONFIRM_EMAIL.
        Intent intent = ConfirmEmailActivity.createIntent(this, userId, email, secondsUntilResendCode);
        startActivityForResult(intent, REQ_CONFIRM_EMAIL);
    }

    @Override
    public void onSignUpSuccess() {
        errorText.setVisibility(View.GONE);
        // RESULT_OK tells the launching screen that registration finished, and this screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
