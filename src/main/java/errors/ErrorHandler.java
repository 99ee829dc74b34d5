package errors;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a background step whose failure the screen does not show: the error is only
 * logged.
 */
public final class ErrorHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        // Logs the stack trace and consumes the error. Nothing is rethrown.
        Log.w("ErrorHandler", throwable);
    }
}
