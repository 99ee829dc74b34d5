/*
 * Screen that asks for an email address and requests a password-reset message for it. The field is
 * pre-filled from the "email" extra given to createIntent. ResetPasswordPresenter does the request
 * and reports back through showProgress, hideProgress and onError, or through onResetEmailSent,
 * which shows a toast and finishes with RESULT_OK. The reset button is enabled only while the
 * field has text, including right after the pre-fill.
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;

import app.prefs.AppSettings;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import views.ResetPasswordView;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.EpicTextField;

import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;

public class ResetPasswordActivity extends BaseMvpActivity<ResetPasswordView, ResetPasswordPresenter> implements ResetPasswordView {

    private EpicTextField emailField;
    private View resetButton;
    private TextView errorText;

    private ProgressDialogHelper progressController;
    @Inject
    AppSettings appSettings;

    /**
     * Pass the address the user already typed elsewhere so they do not have to type it again. The
     * key "email" is read back in onCreate.
     */
    public static Intent createIntent(Context context, String email) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("email", email);
        return intent;
    }

    /**
     * Hides the last error, then sends the current field text, which may differ from the
     * pre-filled address.
     */
    private void onResetClicked(View v) {
        errorText.setVisibility(View.GONE);
        getPresenter().requestPasswordReset(emailField.getTextField().getText().toString());
    }

    @Override
    public void onResetEmailSent() {
        // The toast is shown on the application window, so it stays visible after finish closes
        // this screen.
        Toast.makeText(this, StringIds.account_reset_password_email_sent, Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_OK);
        finish();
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
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected members such as appSettings are set
        // before the base activity's creation code runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_reset_password);

        String email = getIntent().getStringExtra("email");

        progressController = new ProgressDialogHelper(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.common_toolbar));
        setTitle(StringIds.account_reset_password_screen_title);
        emailField = findViewById(ViewIds.email_field);
        resetButton = findViewById(ViewIds.reset_password_button);
        errorText = findViewById(ViewIds.error_text);

        emailField.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The pre-fill happens before the TextWatcher is attached, so the watcher does not fire
        // for it. That is why the button state is computed again at the end of onCreate.
        emailField.getTextField().setText(email);
        emailField.getTextField().requestFocus();

        resetButton.setOnClickListener(this::onResetClicked);

        AppBarLayout appBarLayout = findViewById(ViewIds.reset_password_app_bar);
        NestedScrollView nestedScrollView = findViewById(ViewIds.reset_password_scroll);
        // The top inset pads the app bar. The reset button's margin is 16dp plus the bottom inset,
        // and the scroll view gets 64dp beyond that so its content can clear the button.
        applyInsets((top, bottom) -> {
            appBarLayout.setPadding(0, top, 0, 0);
            int additionalOffset = SortingUtils.dpToPx(16f) + bottom;
            ((ViewGroup.MarginLayoutParams) resetButton.getLayoutParams()).bottomMargin = additionalOffset;
            nestedScrollView.setPadding(0, 0, 0, additionalOffset + SortingUtils.dpToPx(64f));
        });
        TextWatcher inputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetButton.setEnabled(!emailField.getTextField().getText().toString().isEmpty());
            }
        };
        emailField.getTextField().addTextChangedListener(inputListener);
        // This sets the initial state from the pre-filled text: enabled when an email was passed,
        // disabled when the field is empty.
        resetButton.setEnabled(!emailField.getTextField().getText().toString().isEmpty());
    }

    @Override
    public void onError(String localizedMessage) {
        errorText.setText(localizedMessage);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }
}
