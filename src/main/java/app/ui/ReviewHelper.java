/*
 * Runs the Play in-app review flow. requestReview asks a ReviewManager for ReviewInfo and attaches
 * a ReviewCompleteListener. handleReviewTask either launches the flow with a ReviewResultListener
 * attached, or on failure completes the callback and opens the store page. The two public dispatch
 * methods give outside code access to the private handlers.
 */
package app.ui;

import android.app.Activity;

import app.res.StringIds;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

public class ReviewHelper {
    public interface Callback {
        void onComplete();
    }

    public static void dispatchReviewTask(ReviewManager reviewManager, Activity activity, Callback callback, Task<ReviewInfo> task) {
        handleReviewTask(reviewManager, activity, callback, task);
    }

    public static void dispatchCompletion(Callback callback, Task<Void> task) {
        completeOnTask(callback, task);
    }

    private static void handleReviewTask(ReviewManager reviewManager, Activity activity, Callback callback, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(new ReviewResultListener(callback));
        } else {
            // The review flow is unavailable: complete and open the store page instead.
            callback.onComplete();
            // The callback runs before the store page is opened, and the store is found through
            // the package name and the app_gallery_app_id string.
            LinkUtils.openStore(activity, activity.getPackageName(), activity.getString(StringIds.app_gallery_app_id), null, null);
        }
    }

    /**
     * The task is not inspected, so the callback fires whatever the outcome of the flow.
     */
    private static void completeOnTask(Callback callback, Task<Void> task) {
        callback.onComplete();
    }

    public static void requestReview(Activity context, Callback callback) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new ReviewCompleteListener(manager, context, callback));
    }
}
