package ru.prideren.englishwords.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DownloadListener the DI gives AudioDownloadService (one per component): it passes each
 * result on to the listeners registered here, on the thread that reports it (the service's worker
 * thread), so a screen that shows download state can follow it. With none registered, a result is
 * dropped.
 */
public class DownloadEvents implements DownloadListener {
    /**
     * Copy-on-write lets listeners be added or removed from other threads while a result is
     * dispatched. Each loop walks a snapshot, so a listener removed mid-dispatch may still get
     * that result.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DownloadListener listener) {
        // Duplicates are kept: a listener added twice is called twice, and one remove drops one
        // copy.
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAudioDownloaded() {
        for (DownloadListener listener : listeners) {
            listener.onAudioDownloaded();
        }
    }

    @Override
    public void onAudioDownloadFailed() {
        for (DownloadListener listener : listeners) {
            listener.onAudioDownloadFailed();
        }
    }

    @Override
    public void onWordsImported(int position, String categoryId) {
        for (DownloadListener listener : listeners) {
            listener.onWordsImported(position, categoryId);
        }
    }
}
