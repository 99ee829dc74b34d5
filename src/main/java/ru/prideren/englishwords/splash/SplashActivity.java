/*
 * Splash screen acting as the view half of an MVP pair. onCreate finds the animated views and asks
 * the presenter to start. The presenter then calls back to animate, show a network error dialog or
 * navigate. Both slide animations shift every view up by a fixed offset over three seconds, and
 * the intro also crossfades the first message into the second. Navigation picks an onboarding
 * screen or the main screen, then closes the splash with a fade.
 */
package ru.prideren.englishwords.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;

import app.res.AnimRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleResources;
import app.res.ViewIds;

import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivity;
import ru.prideren.englishwords.onboarding.language.OnboardingLanguageActivity;

import app.ui.ViewUtils;

public class SplashActivity extends BaseMvpActivity<SplashView, SplashPresenter> implements SplashView {

	/**
	 * A negative offset, so the views move up 60 dp. It is computed once, when the class loads.
	 */
	private static final int slideOffset = -ViewUtils.dpToPx(60.0f);

	private View splashImage;
	private View firstMessage;
	private View secondMessage;
	private View subMessage;
	private View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getAppComponent().inject(this);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_splash);
		splashImage = findViewById(ViewIds.splash_image);
		firstMessage = findViewById(ViewIds.splash_first_message);
		secondMessage = findViewById(ViewIds.splash_second_message);
		progressBar = findViewById(ViewIds.splash_progress_bar);
		subMessage = findViewById(ViewIds.splash_sub_message);

		getPresenter().start(this);
	}

	@Override
	public void playIntroAnimation() {
		// translationYBy adds to the current offset, so repeated calls keep moving views further
		// up. Each property animator starts on its own at the next frame without a start call.
		splashImage.animate()
				.translationYBy(slideOffset)
				.setDuration(3000L)
				.setInterpolator(new DecelerateInterpolator());

		firstMessage.animate()
				.translationYBy(slideOffset)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		secondMessage.animate()
				.translationYBy(slideOffset)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		subMessage.animate()
				.translationYBy(slideOffset)
				.alpha(1f)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		progressBar.animate()
				.translationYBy(slideOffset)
				.alpha(1f)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		// Drives the message crossfade over the same three seconds as the slides.
		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.addUpdateListener(this::applyCrossfade);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Frames may skip the exact endpoints, so the final alphas are pinned once the
				// animation ends.
				firstMessage.setAlpha(0f);
				secondMessage.setAlpha(1f);
			}
		});
		animator.setDuration(3000L);
		animator.start();
	}

	/**
	 * The first half fades the first message from 1 to 0, and the second half fades the second
	 * message from 0 to 1. For example, at 0.25 the first message has alpha 0.5, and at 0.75 the
	 * second has alpha 0.5.
	 */
	private void applyCrossfade(ValueAnimator animator) {
		float alpha = (float) animator.getAnimatedValue();
		if (alpha < 0.5) {
			firstMessage.setAlpha(1 - (alpha * 2));
		} else {
			secondMessage.setAlpha(alpha * 2 - 1);
		}
	}

	@Override
	public void showNetworkError() {
		// Not cancelable, so only the two buttons close the dialog.
		new AlertDialog.Builder(this, StyleResources.RegularDialog)
				.setTitle(StringIds.check_your_internet_connection)
				.setMessage(StringIds.internet_required_on_first_run)
				.setCancelable(false)
				.setPositiveButton(StringIds.btn_retry, this::retry)
				.setNegativeButton(android.R.string.cancel, this::exitApp)
				.show();
	}

	/**
	 * Reruns the whole start sequence, including both timers.
	 */
	private void retry(DialogInterface dialog, int which) {
		getPresenter().start(this);
	}

	private void exitApp(DialogInterface dialog, int which) {
		finish();
	}

	@Override
	public void moveViewsOut() {
		splashImage.animate()
				.translationY(slideOffset)
				.setDuration(3000L)
				.setInterpolator(new DecelerateInterpolator());

		firstMessage.animate()
				.alpha(1f)
				.translationY(slideOffset)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		secondMessage.animate()
				.translationY(slideOffset)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		subMessage.animate()
				.translationY(slideOffset)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);

		progressBar.animate()
				.translationY(slideOffset)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(3000L);
	}

	@Override
	public void navigateNext(boolean firstRun, boolean languageMissing) {
		if (firstRun) {
			final Intent intent;
			if (languageMissing) {
				intent = OnboardingLanguageActivity.createIntent(this);
			} else {
				intent = OnboardingCategoriesActivity.createIntent(this, false);
			}
			startActivity(intent);
		} else {
			startActivity(MainActivity.createIntent(this));
		}
		finish();
		overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
	}
}
