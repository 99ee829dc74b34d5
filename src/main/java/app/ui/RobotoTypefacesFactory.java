package app.ui;

import android.content.Context;

public final class RobotoTypefacesFactory implements l6.d_2<RobotoTypefaces> {
    private final w7.a_2<Context> contextProvider;

    public RobotoTypefacesFactory(w7.a_2<Context> provider) {
        this.contextProvider = provider;
    }

    public static RobotoTypefacesFactory create(w7.a_2<Context> provider) {
        return new RobotoTypefacesFactory(provider);
    }

    public static RobotoTypefaces newInstance(Context context) {
        return new RobotoTypefaces(context);
    }

    @Override
    public RobotoTypefaces get() {
        return newInstance(this.contextProvider.get());
    }
}
