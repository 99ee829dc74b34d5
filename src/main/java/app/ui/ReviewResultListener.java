/*
 * Forwards each completed Play Tasks task, together with the callback captured at construction, to
 * ReviewHelper.dispatchCompletion.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewResultListener implements OnCompleteListener {
    public final ReviewHelper.Callback callback;

    public ReviewResultListener(ReviewHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewHelper.dispatchCompletion(this.callback, task);
    }

}
