/*
 * Opens a chooser for sending an email to the support address, with the app name as subject.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.res.StringIds;

public class SupportMailer {
    public static void sendSupportEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto: Uri restricts the choice to email apps.
        intent.setData(Uri.parse("mailto:" + context.getResources().getString(StringIds.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(StringIds.app_name));

        context.startActivity(Intent.createChooser(intent, context.getResources().getString(StringIds.rate_choose_action)));
    }
}
