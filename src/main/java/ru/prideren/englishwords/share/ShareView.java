package ru.prideren.englishwords.share;

import android.content.Intent;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The share screen as its presenter sees it.
 */
public interface ShareView extends MvpView {

    /**
     * Asks the screen to start the given intent as the share sheet.
     */
    void openShareSheet(Intent intent);
}
