/*
 * Adapts bottom navigation selection events by passing each selected item, with the activity
 * captured at construction, to MainActivityBase.selectMenuItemStatic.
 */
package mainui;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.prideren.englishwords.main.MainActivityBase;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivityBase activity;

    public BottomNavListener(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The result goes straight back to BottomNavigationView, which shows the item as selected
        // only when it is true.
        return MainActivityBase.selectMenuItemStatic(activity, item);
    }
}
