package ru.prideren.englishwords.main;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * What the main presenter tells the main screen: the account and purchase data were (re)loaded.
 */
interface MainView extends MvpView {
    void onDataLoaded();
}
