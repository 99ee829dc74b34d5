/*
 * Display contract the picture search presenter drives: an error message, or pictures with a
 * powered-by text.
 */
package app.picker;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import study.ImageRequest;

public interface PictureSearchView extends MvpView {
    void showError(String message);
    void showPictures(List<ImageRequest> pictures, String poweredBy);
}
