/*
 * Casts each received value to DailyLimitInfo and pushes it into the wrapped BehaviorSubject;
 * PremiumPresenter uses it to fill its account subject.
 */
package app.startmenu;

import app.catalog.DailyLimitInfo;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class SubjectForwarder implements Consumer {
    public final BehaviorSubject subject;

    public SubjectForwarder(BehaviorSubject behaviorSubject) {
        this.subject = behaviorSubject;
    }

    @Override
    public final void accept(Object obj) {
        this.subject.onNext((DailyLimitInfo) obj);
    }
}
