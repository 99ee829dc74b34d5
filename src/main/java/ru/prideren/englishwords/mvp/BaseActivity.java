package ru.prideren.englishwords.mvp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.di.AppComponent;
import ru.prideren.englishwords.EnglishWordsApp;

/**
 * Base of the screens without a presenter: the component for injection, the toolbar's up button
 * and the system bar insets.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private AppComponent appComponent; //lazy

    private SystemBarsHelper systemBarsHelper; //lazy

    /**
     * Requires the application to be created first; screens call it before super.onCreate.
     */
    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = EnglishWordsApp.getInstance().getAppComponent();
        }
        return appComponent;
    }

    /**
     * True shows the up arrow on the support action bar, which then acts as back.
     */
    protected boolean hasUpNavigation() {
        return false;
    }

    protected void applyInsets(SystemBarsHelper.InsetsListener listener) {
        if (systemBarsHelper == null) {
            systemBarsHelper = new SystemBarsHelper(this);
        }
        systemBarsHelper.applyInsets(listener);
    }

    /**
     * Runs after onCreate, so an action bar set there is found.
     */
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
