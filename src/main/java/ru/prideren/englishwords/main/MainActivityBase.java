package ru.prideren.englishwords.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.categories.CategoriesFragment;
import app.res.LayoutIds;
import app.res.MenuIds;
import app.res.ViewIds;
import app.startmenu.StartMenuFragment;
import backup.MenuFragment;
import mainui.BottomNavListener;
import mainui.MainPagerListener;
import ru.prideren.englishwords.mvp.BaseMvpActivity;

/**
 * The main screen's frame: three tabs (start menu, categories, menu) in a pager that only the
 * bottom navigation moves, and the system bar insets passed on to the tabs.
 */
public abstract class MainActivityBase extends BaseMvpActivity<MainView, MainPresenter> implements MainView {

    /**
     * Told the height of the status bar, so a tab can pad its top.
     */
    public interface BottomHeightListener {
        void onHeightChanged(int height);
    }

    public interface MainActivityListener extends BottomHeightListener {
    }

    /**
     * What a notification opens.
     */
    public enum LaunchTarget {
        NEW_WORDS, REVIEW_WORDS, SERVER_DISCOUNT
    }

    /**
     * The tab shown first; the order is the tabs' order.
     */
    public enum StartScreen {
        START_MENU, CATEGORIES, MENU
    }

    protected static final String EXTRA_START_SCREEN = "start_screen";

    protected ViewPager2 viewPager;
    protected BottomNavigationView bottomNavigation;
    private int topInset;

    public static boolean selectMenuItemStatic(MainActivityBase activity, MenuItem item) {
        return activity.selectMenuItem(item);
    }

    public static void applyBottomHeightStatic(MainActivityBase activity, int topInset, int bottomInset) {
        activity.applyBottomHeight(topInset, bottomInset);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        viewPager = findViewById(ViewIds.main_view_pager);
        bottomNavigation = findViewById(ViewIds.main_bottom_navigation);
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(StartScreen.values().length - 1);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (StartScreen.values()[position]) {
                    case CATEGORIES: return new CategoriesFragment();
                    case MENU: return new MenuFragment();
                    case START_MENU: default: return new StartMenuFragment();
                }
            }

            @Override
            public int getItemCount() {
                return StartScreen.values().length;
            }
        });
        bottomNavigation.inflateMenu(MenuIds.main_bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        applyInsets(new MainPagerListener(this));
    }

    /**
     * Shows the tab of the item's position in the bottom menu.
     */
    boolean selectMenuItem(MenuItem item) {
        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                viewPager.setCurrentItem(i, false);
                return true;
            }
        }
        return false;
    }

    protected void showScreen(StartScreen screen) {
        bottomNavigation.getMenu().getItem(screen.ordinal()).setChecked(true);
        viewPager.setCurrentItem(screen.ordinal(), false);
    }

    /**
     * Starts the main screen anew on the menu tab (the tab that asks for it) and closes this one,
     * so every tab is rebuilt: change is true when the settings changed (language, region...),
     * false after restored data; both need the rebuild, and a changed setting also skips the
     * fade, as the whole look may differ.
     */
    public void restart(boolean change) {
        Intent intent = new Intent(this, getClass());
        intent.putExtra(EXTRA_START_SCREEN, StartScreen.MENU);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        if (!change) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The bottom inset pads the navigation bar; the top inset goes to every tab created so far.
     * Tabs created later ask for it in onAttachFragment.
     */
    void applyBottomHeight(int topInset, int bottomInset) {
        this.topInset = topInset;
        bottomNavigation.setPadding(0, 0, 0, bottomInset);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomHeightListener) {
                ((BottomHeightListener) fragment).onHeightChanged(topInset);
            }
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BottomHeightListener && topInset > 0) {
            ((BottomHeightListener) fragment).onHeightChanged(topInset);
        }
    }
}
