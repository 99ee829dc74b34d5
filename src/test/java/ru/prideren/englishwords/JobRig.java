package ru.prideren.englishwords;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * What job tests share: the app's own DI objects (the singletons the screens are given), waiting for
 * the background work a screen starts, and the views and dialogs a user would touch.
 */
public final class JobRig {
    private JobRig() {
    }

    /** The object the app's DI holds under the given provider name (DaggerComponents' field). */
    @SuppressWarnings("unchecked")
    public static <T> T provided(String name) {
        try {
            Object component = ((EnglishWordsApp) RuntimeEnvironment.getApplication()).getAppComponent();
            // The name must match a field of the concrete component class; renaming that field in
            // the DI breaks every caller.
            Field field = component.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // For a scoped provider this is the app's singleton, the same object the screens are
            // given.
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test with its cause.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (io work ends on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // At most 200 rounds of 50 ms, about 10 s of wall time, before the test fails.
        for (int i = 0; i < 200; i++) {
            // Idling before each check lets results posted from background threads land first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        // Only the TextView's own visibility is checked, so text inside a hidden parent can still
        // be found. The search is depth-first, in child order.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
