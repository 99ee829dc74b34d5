package app.startmenu;

import b7.e_2;
import app.goal.layout.StreakInfo;
import v7.a_2;

/**
 * Casts each value to StreakInfo and passes it to the held target's d method.
 */
public final class DelegatingResultConsumer1 implements e_2 {
    public final a_2 target;

    public DelegatingResultConsumer1(a_2 target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        target.d((StreakInfo) object);
    }
}
