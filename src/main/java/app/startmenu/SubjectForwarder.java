package app.startmenu;

import app.catalog.DailyLimitInfo;

/**
 * Pushes each emitted item into the given subject, cast to DailyLimitInfo.
 */
public final class SubjectForwarder implements b7.e_2 {
    public final v7.a_2 subject;

    public SubjectForwarder(v7.a_2 behaviorSubject) {
        this.subject = behaviorSubject;
    }

    @Override
    public final void accept(Object obj) {
        this.subject.d((DailyLimitInfo) obj);
    }
}
