package app.startmenu;

import java.util.List;

import b7.e_2;
import v7.a_2;

/**
 * Casts each value to a List and passes it to the held target's d method.
 */
public final class DelegatingListConsumer1 implements e_2 {
    public final a_2 target;

    public DelegatingListConsumer1(a_2 target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        target.d((List) object);
    }
}
