package ru.prideren.englishwords.mvp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import javax.inject.Provider;

import app.di.AppComponent;
import ru.prideren.englishwords.EnglishWordsApp;

/**
 * Base of the screens with a presenter. The presenter comes from the provider that
 * MvpActivityInjector sets, so a screen must be injected before super.onCreate, where Mosby
 * creates the presenter. Up navigation and insets work as in BaseActivity.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    /**
     * Set by MvpActivityInjector; createPresenter() throws NullPointerException if it is missing.
     */
    protected Provider<P> presenterProvider;

    private AppComponent appComponent; //lazy

    private SystemBarsHelper systemBarsHelper; //lazy

    @Override
    public P createPresenter() {
        return presenterProvider.get();
    }

    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = EnglishWordsApp.getInstance().getAppComponent();
        }
        return appComponent;
    }

    protected boolean hasUpNavigation() {
        return false;
    }

    protected void applyInsets(SystemBarsHelper.InsetsListener listener) {
        if (systemBarsHelper == null) {
            systemBarsHelper = new SystemBarsHelper(this);
        }
        systemBarsHelper.applyInsets(listener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && hasUpNavigation()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && hasUpNavigation()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
