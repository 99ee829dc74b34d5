/*
 * Shutdown hook for a pending broadcast: onShutdown finishes the held PendingResult, letting the
 * broadcast end, then removes itself from the application's hook list so a later shutdown does not
 * finish it again.
 */
package ru.prideren.englishwords;

import android.content.BroadcastReceiver;

class PendingReviseTask implements EnglishWordsApp.ShutdownHook {
    final EnglishWordsApp app;
    final BroadcastReceiver.PendingResult result;
    final WordsToReviseReceiver receiver;

    PendingReviseTask(WordsToReviseReceiver wordsToReviseReceiver, BroadcastReceiver.PendingResult pendingResult, EnglishWordsApp englishWordsApp) {
        this.receiver = wordsToReviseReceiver;
        this.result = pendingResult;
        this.app = englishWordsApp;
    }

    @Override
    public void onShutdown() {
        this.result.finish();
        this.app.removeShutdownHook(this);
    }
}
