/*
 * A background work job that asks the premium repository for its plans and reports success once
 * they arrive. Its dependencies are filled in from the app component when the worker is
 * constructed.
 */
package ru.prideren.data;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import javax.inject.Inject;

import app.prefs.MiscPrefs;

import ru.prideren.data.repository.PremiumRepository;
import ru.prideren.englishwords.EnglishWordsApp;

import io.reactivex.Single;

public class UpdateDiscountWorker extends RxWorker {

    @Inject
    PremiumRepository repository;
    @Inject
    MiscPrefs preferences;

    public UpdateDiscountWorker(Context context, WorkerParameters params) {
        super(context, params);
        // Field injection runs in the constructor, so repository is already set before createWork
        // is called.
        EnglishWordsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // the loaded list itself is not used for the work result
        return repository
                .getPlans()
                .map(plans -> ListenableWorker.Result.success());
    }
}
