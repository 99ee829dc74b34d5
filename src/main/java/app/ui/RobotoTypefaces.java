/*
 * Loads the regular and light Roboto typefaces from assets once, in the constructor, and applies
 * those same instances to any TextView passed in.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class RobotoTypefaces {

    private Typeface regularTypeface;
    private Typeface lightTypeface;

    public RobotoTypefaces(Context context) {
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    }

    public void applyRegular(TextView textView) {
        textView.setTypeface(regularTypeface);
    }

    public void applyLight(TextView textView) {
        textView.setTypeface(lightTypeface);
    }
}
