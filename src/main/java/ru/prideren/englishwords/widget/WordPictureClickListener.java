/*
 * Click listener that forwards each click, with the clicked view, to
 * WordPictureView.callHideOverlayClick for the stored picture view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordPictureClickListener implements View.OnClickListener {
    public final WordPictureView pictureView;

    public WordPictureClickListener(WordPictureView wordPictureView) {
        this.pictureView = wordPictureView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordPictureView.callHideOverlayClick(this.pictureView, view);
    }
}
