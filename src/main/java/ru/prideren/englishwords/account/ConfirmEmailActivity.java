/*
 * Screen where the user enters the numeric code sent to their email to confirm a sign-up. It
 * starts from createIntent's extras (user id, email and seconds until a resend is allowed) and
 * hands work to ConfirmEmailPresenter. The presenter calls back through the ConfirmEmailView
 * methods to run the resend countdown, show progress, enable resend, report errors, or finish with
 * RESULT_OK once the email is confirmed. The confirm button is enabled only while the code field
 * has text.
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

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import views.ConfirmEmailView;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.EpicTextField;

import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;

public class ConfirmEmailActivity extends BaseMvpActivity<ConfirmEmailView, ConfirmEmailPresenter> implements ConfirmEmailView {

    private EpicTextField emailField;
    private View confirmButton;
    private View resendEmailButton;
    private TextView resendTimerText;
    private TextView errorText;

    private ProgressDialogHelper progressController;

    /**
     * Clears any earlier error before a new request, so a stale message does not stay next to the
     * new result. The email comes from the launch intent and the code from the text typed into
     * emailField.
     */
    private void onConfirmClicked(long userId, View v) {
        errorText.setVisibility(View.GONE);
        getPresenter().confirmEmail(userId, getIntent().getStringExtra("email"),
                emailField.getTextField().getText().toString());
    }

    /**
     * The extra keys must match the ones read in onCreate and onConfirmClicked. If one is renamed,
     * the screen reads the default instead (0 for user id and seconds).
     */
    public static Intent createIntent(Context context, long userId, String email, int secondsUntilResendCode) {
        Intent intent = new Intent(context, ConfirmEmailActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("email", email);
        intent.putExtra("seconds_until_resend_code", secondsUntilResendCode);
        return intent;
    }

    @Override
    public void onEmailConfirmed() {
        // RESULT_OK tells the launching screen that confirmation succeeded before this activity
        // closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showResendCountdown(long seconds) {
        // A positive value shows the remaining seconds. For 0 or a negative value the text becomes
        // INVISIBLE, which keeps its layout space so nothing shifts.
        if (seconds > 0) {
            resendTimerText.setText(String.valueOf(seconds));
            resendTimerText.setVisibility(View.VISIBLE);
        } else {
            resendTimerText.setVisibility(View.INVISIBLE);
        }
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
    public void setResendEnabled(boolean isEnabled) {
        resendEmailButton.setEnabled(isEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected members are set before the base
        // activity's own creation logic runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_confirm_email);

        // A missing extra yields user id 0, which is then passed to the presenter for both confirm
        // and resend.
        long userId = getIntent().getLongExtra("user_id", 0);

        progressController = new ProgressDialogHelper(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.common_toolbar));
        setTitle(StringIds.account_sign_up_screen_title);
        emailField = findViewById(ViewIds.email_confirmation_field);
        confirmButton = findViewById(ViewIds.confirm_email_button);
        resendEmailButton = findViewById(ViewIds.resend_email_button);
        resendTimerText = findViewById(ViewIds.resend_email_timer_text_view);
        errorText = findViewById(ViewIds.error_text);

        // The code is digits only, so a numeric keyboard is requested.
        emailField.getTextField().setInputType(InputType.TYPE_CLASS_NUMBER);
        emailField.getTextField().requestFocus();

        confirmButton.setOnClickListener(v -> this.onConfirmClicked(userId, v));

        AppBarLayout appBarLayout = findViewById(ViewIds.confirm_email_app_bar);
        NestedScrollView nestedScrollView = findViewById(ViewIds.confirm_email_scroll);
        // The app bar is padded down by the top inset. The button's bottom margin is 16dp plus the
        // bottom inset, and the scroll view is padded by 64dp more so content can scroll clear of
        // the button. For example, at density 1 with a bottom inset of 0, the margin is 16px and
        // the scroll padding is 80px.
        applyInsets((top, bottom) -> {
            appBarLayout.setPadding(0, top, 0, 0);
            int additionalOffset = SortingUtils.dpToPx(16f) + bottom;
            ((ViewGroup.MarginLayoutParams) confirmButton.getLayoutParams()).bottomMargin = additionalOffset;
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
                confirmButton.setEnabled(!emailField.getTextField().getText().toString().isEmpty());
            }
        };
        emailField.getTextField().addTextChangedListener(inputListener);
        // The field starts empty and the watcher only reacts to edits, so the button has to be
        // disabled here explicitly.
        confirmButton.setEnabled(false);
        resendEmailButton.setOnClickListener(v -> this.onResendClicked(userId, v));
        // The presenter runs the countdown from the seconds passed in and reports each tick
        // through showResendCountdown. A missing extra starts it at 0.
        getPresenter().startCountdown(getIntent().getIntExtra("seconds_until_resend_code", 0));
    }

    private void onResendClicked(long userId, View v) {
        errorText.setVisibility(View.GONE);
        getPresenter().resendCode(userId);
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
