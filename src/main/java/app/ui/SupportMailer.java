package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.res.StringIds2;

/**
 * Opens a mail chooser addressed to the support address with the app name as subject.
 */
public class SupportMailer {
    public static void sendSupportEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + context.getResources().getString(StringIds2.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(StringIds2.app_name));

        // Fails with an exception if no app handles the chooser.
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(StringIds2.rate_choose_action)));
    }
}
