/*
 * A small stand-in for work-rxjava2's RxWorker (androidx.work), written for this project. It holds
 * only what the app calls: a ListenableWorker whose work is an RxJava 2 Single.
 */
package androidx.work;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A worker whose work is the Single returned by {@link #createWork()}: it is subscribed on
 * {@link #getBackgroundScheduler()}, its result completes the work, and it is disposed when the
 * work is stopped.
 */
public abstract class RxWorker extends ListenableWorker {

  private SingleFutureAdapter<Result> mSingleFutureObserverAdapter;

  public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @NonNull
  @Override
  public ListenableFuture<Result> startWork() {
    mSingleFutureObserverAdapter = new SingleFutureAdapter<>();
    final Scheduler scheduler = getBackgroundScheduler();
    createWork()
        .subscribeOn(scheduler)
        // Results are observed on the worker's task executor, as work-rxjava2 does.
        .observeOn(Schedulers.from(getTaskExecutor().getSerialTaskExecutor()))
        .subscribe(mSingleFutureObserverAdapter);
    return mSingleFutureObserverAdapter.mFuture;
  }

  /**
   * The work to do; called on the main thread, the returned Single runs on
   * {@link #getBackgroundScheduler()}.
   */
  @MainThread
  @NonNull
  public abstract Single<Result> createWork();

  /**
   * The scheduler the work is subscribed on: by default the worker's background executor.
   */
  @NonNull
  protected Scheduler getBackgroundScheduler() {
    return Schedulers.from(getBackgroundExecutor());
  }

  @Override
  public void onStopped() {
    super.onStopped();
    final SingleFutureAdapter<Result> observer = mSingleFutureObserverAdapter;
    if (observer != null) {
      observer.dispose();
      mSingleFutureObserverAdapter = null;
    }
  }

  /**
   * Completes a future with the Single's result and disposes the subscription when the future is
   * cancelled.
   */
  static class SingleFutureAdapter<T> implements SingleObserver<T>, Runnable {

    final SettableFuture<T> mFuture = SettableFuture.create();
    private Disposable mDisposable;

    SingleFutureAdapter() {
      mFuture.addListener(this, Runnable::run);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      mDisposable = disposable;
    }

    @Override
    public void onSuccess(T t) {
      mFuture.set(t);
    }

    @Override
    public void onError(Throwable throwable) {
      mFuture.setException(throwable);
    }

    @Override
    public void run() {
      // Runs when the future completes; a cancelled future stops the work.
      if (mFuture.isCancelled()) {
        dispose();
      }
    }

    void dispose() {
      final Disposable disposable = mDisposable;
      if (disposable != null) {
        disposable.dispose();
      }
    }
  }
}
