/*
 * Abstract source that turns itself into a ReactiveObservable. toReactive first swaps a
 * SourceHolder for a hooked SourceWrapper around the source it holds, then wraps that in an
 * ObservableWrapper passed through Hooks.hookObservable.
 */
package app.flow;

import disposing.Disposable2;
import io.reactivex.functions.Consumer;
import hooks.Hooks;
import operators.ObservableWrapper;
import operators.SourceHolder;
import operators.SourceWrapper;
import reactive.ReactiveObservable;

public abstract class ReactiveSource<T> extends ReactiveObservable<T> {

    // A holder source is replaced by a wrapper around the source it holds
    private ReactiveSource<T> unwrapSource() {
        if (this instanceof SourceHolder) {
            return Hooks.hookSource(new SourceWrapper<>(((SourceHolder) this).getSource()));
        } else {
            return this;
        }
    }

    /**
     * Subclasses supply the subscribe logic, which receives a consumer of Disposable2.
     */
    public abstract void subscribeActual(Consumer<? super Disposable2> subscriber);

    public ReactiveObservable<T> toReactive() {
        ReactiveSource<T> source = unwrapSource();
        return Hooks.hookObservable(new ObservableWrapper<>(source));
    }
}
