/*
 * Pushes each StudyStats emitted upstream into the given BehaviorSubject, which keeps it as the
 * latest value and replays it to later subscribers.
 */
package app.startmenu;

import study.StudyStats;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class DelegatingResultConsumer2 implements Consumer {
    public final BehaviorSubject target;

    public DelegatingResultConsumer2(BehaviorSubject target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        target.onNext((StudyStats) object);
    }
}
