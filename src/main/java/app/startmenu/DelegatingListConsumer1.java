/*
 * Pushes each List emitted upstream into the given BehaviorSubject, which keeps it as the latest
 * value and replays it to later subscribers.
 */
package app.startmenu;

import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class DelegatingListConsumer1 implements Consumer {
    public final BehaviorSubject target;

    public DelegatingListConsumer1(BehaviorSubject target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        target.onNext((List) object);
    }
}
