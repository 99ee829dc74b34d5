/*
 * Adapts a Play Tasks completion to ReviewHelper. It keeps the review manager, activity and
 * callback given at construction and, when the task completes, hands all three together with the
 * task to ReviewHelper.dispatchReviewTask.
 */
package app.ui;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final ReviewHelper.Callback callback;
    public final Activity activity;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(ReviewManager reviewManager, Activity activity, ReviewHelper.Callback callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewHelper.dispatchReviewTask(this.reviewManager, this.activity, this.callback, task);
    }

}
