package ru.prideren.data;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import ru.prideren.englishwords.OnboardingDone;

/**
 * The periodic worker fetches the server plans from the backend and keeps the push text
 * of the plan with the largest crossed-out price for the discount reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicDiscountCheckTest {

    @Test
    public void workerStoresBestDiscountPush() {
        OnboardingDone.apply();
        // createWork() is called and blocked on directly, with empty input data and no tags, so no
        // WorkManager has to be set up.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        UpdateDiscountWorker worker = new UpdateDiscountWorker(RuntimeEnvironment.getApplication(), parameters);

        // blockingGet() waits on the test thread, including the backend call for the plans.
        ListenableWorker.Result result = worker.createWork().blockingGet();

        assertEquals(ListenableWorker.Result.success(), result);
        // Of the plans the backend returns, the text of the one with the largest crossed-out price
        // is the one kept.
        assertEquals("Lifetime premium at half price!", worker.preferences.getDiscountPushText());
    }
}
