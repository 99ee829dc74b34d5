package app.startmenu;

import b7.e_2;
import study.StudyPlan;
import v7.a_2;

/**
 * Casts each value to StudyPlan and passes it to the held target's d method.
 */
public final class DelegatingResultConsumer2 implements e_2 {
    public final a_2 target;

    public DelegatingResultConsumer2(a_2 target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        target.d((StudyPlan) object);
    }
}
