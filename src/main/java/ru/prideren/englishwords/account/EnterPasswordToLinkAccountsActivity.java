/*
 * Screen that asks for the password of an existing account so it can be linked to the sign-in
 * identified by an ID token. createIntent passes the email, which is shown in the HTML prompt, and
 * the token. The token is captured when the screen is created and handed to LinkAccountsPresenter
 * together with the typed password. The presenter reports back through showProgress, hideProgress
 * and onError, or through onAccountsLinked, which finishes with RESULT_OK. Continue is enabled
 * only while the password field is non-empty.
 */
package ru.prideren.englishwords.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.res.StringIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import views.LinkAccountsView;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.EpicTextField;

import app.ui.LinkUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;

public class EnterPasswordToLinkAccountsActivity extends BaseMvpActivity<LinkAccountsView, LinkAccountsPresenter> implements LinkAccountsView {

    private EpicTextField passwordField;
    private View continueButton;
    private TextView errorText;

    private ProgressDialogHelper progressController;

    /**
     * The keys "email" and "id_token" must match those read in onCreate.
     */
    public static Intent createIntent(Context context, String email, String idToken) {
        Intent intent = new Intent(context, EnterPasswordToLinkAccountsActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("id_token", idToken);
        return intent;
    }

    /**
     * The previous error is hidden before each attempt, so only the outcome of the latest request
     * stays visible.
     */
    private void onContinueClicked(String idToken, View v) {
        errorText.setVisibility(View.GONE);
        getPresenter().linkAccounts(idToken, passwordField.getTextField().getText().toString());
    }

    @Override
    public void showProgress() {
        progressController.setShowing(true);
    }

    @Override
    public void hideProgress() {
        progressController.setShowing(false);
    }

    @Override
    public void onAccountsLinked() {
        // RESULT_OK lets the caller know the link succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected members are set before the base
        // activity's creation code runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_enter_password_to_link_accounts);

        // The token is read once here and captured by the click listener. Later changes to the
        // intent do not reach it.
        String idToken = getIntent().getStringExtra("id_token");

        progressController = new ProgressDialogHelper(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.common_toolbar));
        // The toolbar title is blanked, so the top text alone explains the step.
        setTitle("");
        TextView topText = findViewById(ViewIds.top_text);
        // The string resource takes the email as a format argument and is rendered as HTML, so
        // markup in the resource is shown as formatting.
        LinkUtils.setHtmlText(
                topText,
                getString(
                        StringIds.account_enter_password_to_link_accounts,
                        getIntent().getStringExtra("email")
                )
        );
        passwordField = findViewById(ViewIds.password_field);
        // The password variation masks the typed characters.
        passwordField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        errorText = findViewById(ViewIds.error_text);

        continueButton = findViewById(ViewIds.continue_button);
        // The button starts disabled because the field is empty, and the watcher below turns it on
        // once text is typed.
        continueButton.setEnabled(false);
        TextWatcher inputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                continueButton.setEnabled(!passwordField.getTextField().getText().toString().isEmpty());
            }
        };
        passwordField.getTextField().addTextChangedListener(inputListener);
        continueButton.setOnClickListener(v -> this.onContinueClicked(idToken, v));

        View appBarContainer = findViewById(ViewIds.enter_password_to_link_accounts_app_bar_container);
        NestedScrollView nestedScrollView = findViewById(ViewIds.enter_password_to_link_accounts_scroll);
        // The top inset becomes app-bar padding. The button sits 16dp plus the bottom inset above
        // the edge, and the scroll content gets 64dp more padding so the last lines can scroll
        // past the button.
        applyInsets((top, bottom) -> {
            appBarContainer.setPadding(0, top, 0, 0);
            int additionalOffset = SortingUtils.dpToPx(16f) + bottom;
            ((ViewGroup.MarginLayoutParams) continueButton.getLayoutParams()).bottomMargin = additionalOffset;
            nestedScrollView.setPadding(0, 0, 0, additionalOffset + SortingUtils.dpToPx(64f));
        });

        // Focus is requested after the layout is set up, so the password field is the one that
        // takes input first.
        passwordField.requestFocus();
    }

    @Override
    public void onError(String localizedMessage) {
        errorText.setText(localizedMessage);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }
}
