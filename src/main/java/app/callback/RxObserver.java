/*
 * Declares callbacks for a subscription handle, each item, a failure and completion.
 */
package app.callback;

import org.reactivestreams.Subscription;

public interface RxObserver<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T item);
    void onError(Throwable throwable);
    void onComplete();
}
