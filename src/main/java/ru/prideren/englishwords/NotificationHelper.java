/*
 * Builds the app's notifications and posts some of them. Creating a NotificationHelper registers
 * the MAIN channel on Android O and later, so builders from createNotificationBuilder can use that
 * channel's ID; before O no channel is created and the builder has none. buildBrowseNotification
 * only returns a Notification. It carries compact and expanded custom layouts, a progress bar and
 * a play/pause button, and both the button and the delete intent target BrowseFlashcardsService.
 * showReviewReminder posts a text notification under the fixed REVIEW_WORDS id. The two enums
 * supply the channel ID/name pairs and the integer ids passed to notify.
 */
package ru.prideren.englishwords;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.res.ColorRes;
import app.res.DimenRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsService;

public class NotificationHelper {

    /**
     * This context supplies the package name, resources and the NotificationManager. Builders are
     * created from its application context.
     */
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        // Channels exist only from Android O. On older devices the builder is created without a
        // channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel2() {
        // The channel's visible name comes from the enum, and its ID is MAIN.channelId.
        CharSequence android;
        android = NotificationChannelType.MAIN.channelName;
        NotificationChannel channel = new NotificationChannel(NotificationChannelType.MAIN.channelId, android, NotificationManager.IMPORTANCE_DEFAULT);

        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Registering a channel whose ID already exists does not create a second one, so
        // constructing this helper more than once is harmless.
        getNotificationManager().createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public Notification buildBrowseNotification(int currentItem, int total, String listName, String category, final BrowseFlashcardsService.PlaybackState playbackState, PendingIntent contentIntent) {
        RemoteViews remoteViewsLarge = new RemoteViews(context.getPackageName(), LayoutIds.notification_browse_words_big);
        RemoteViews remoteViewsSmall = new RemoteViews(context.getPackageName(), LayoutIds.notification_browse_words_small);

        // Padding is added to the root views only below Android S. From S on, the layouts are left
        // without this padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            final int padding = context.getResources().getDimensionPixelSize(DimenRes.offset_from_edge);
            remoteViewsLarge.setViewPadding(ViewIds.root, padding, padding, padding, padding);
            remoteViewsSmall.setViewPadding(ViewIds.root, padding, padding, padding, padding);
        }

        // Once playback has FINISHED the button is hidden with INVISIBLE, so it still takes its
        // space in the layout. While PAUSED it shows a play icon, and in any other state a pause
        // icon.
        if (playbackState == BrowseFlashcardsService.PlaybackState.FINISHED) {
            remoteViewsLarge.setViewVisibility(ViewIds.pauseButton, View.INVISIBLE);
            remoteViewsSmall.setViewVisibility(ViewIds.pauseButton, View.INVISIBLE);
        } else {
            remoteViewsLarge.setViewVisibility(ViewIds.pauseButton, View.VISIBLE);
            remoteViewsSmall.setViewVisibility(ViewIds.pauseButton, View.VISIBLE);
            int drawableRes = playbackState == BrowseFlashcardsService.PlaybackState.PAUSED ? DrawableIds.ic_play_circle : DrawableIds.ic_pause_circle;
            remoteViewsLarge.setImageViewResource(ViewIds.pauseButton, drawableRes);
            remoteViewsSmall.setImageViewResource(ViewIds.pauseButton, drawableRes);
        }

        //title
        remoteViewsLarge.setTextViewText(ViewIds.notificationTitle, listName);
        // The compact view has no subtitle row, so it joins the category onto the title. With
        // listName "Animals" and category "Pets" it shows "Animals - Pets"; with an empty or null
        // category it shows just "Animals".
        remoteViewsSmall.setTextViewText(ViewIds.notificationTitle, TextUtils.isEmpty(category) ? listName : listName + " - " + category);
        //subtitle
        remoteViewsLarge.setTextViewText(ViewIds.notificationSubtitle, category);
        //progress
        remoteViewsLarge.setProgressBar(ViewIds.notificationProgress, total - 1, currentItem, false);
        // The maximum is total - 1, so currentItem is a zero-based index. For example, with total
        // 10, item 0 is an empty bar and item 9 is a full bar. A total of 1 gives a maximum of 0.
        remoteViewsSmall.setProgressBar(ViewIds.notificationProgress, total - 1, currentItem, false);

        //pause action
        PendingIntent pausePlayIntent;
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get the same request
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pausePlayIntent = PendingIntent.getService(context, 0, BrowseFlashcardsService.playPauseIntent(context), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        else
            pausePlayIntent = PendingIntent.getService(context, 0, BrowseFlashcardsService.playPauseIntent(context), PendingIntent.FLAG_ONE_SHOT);
        // The same PendingIntent drives the button in both layouts, so a tap behaves the same
        // whichever size is shown.
        remoteViewsLarge.setOnClickPendingIntent(ViewIds.pauseButton, pausePlayIntent);
        remoteViewsSmall.setOnClickPendingIntent(ViewIds.pauseButton, pausePlayIntent);

        //delete action
        PendingIntent deleteIntent;
        // The delete intent is sent when the user swipes the notification away, so the service
        // learns that it was dismissed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            deleteIntent = PendingIntent.getService(context, 0, BrowseFlashcardsService.dismissIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            deleteIntent = PendingIntent.getService(context, 0, BrowseFlashcardsService.dismissIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification is silent because it is rebuilt as the items change. Callers post it
        // themselves, for example from a foreground service.
        return createNotificationBuilder(NotificationHelper.NotificationChannelType.MAIN)
                .setSilent(true)
                .setDeleteIntent(deleteIntent)
                .setCustomBigContentView(remoteViewsLarge)
                .setCustomContentView(remoteViewsSmall)
                .setContentIntent(contentIntent)
                .build();
    }

    /**
     * Shared builder setup for every notification here: the channel on O and later, the small
     * icon, the accent colour from mainBlack and default priority. Callers add the content.
     */
    NotificationCompat.Builder createNotificationBuilder(NotificationChannelType channelType) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context.getApplicationContext(), channelType.channelId);
        } else {
            builder = new NotificationCompat.Builder(context.getApplicationContext());
        }

        return builder.setSmallIcon(DrawableIds.notification)
                .setColor(context.getResources().getColor(ColorRes.mainBlack))
                .setPriority(Notification.PRIORITY_DEFAULT);
    }

    /**
     * Posts a reminder whose subtitle is both the collapsed text and the BigTextStyle body.
     * Because it always uses the REVIEW_WORDS id, a new reminder replaces one still shown.
     * Auto-cancel removes it when it is tapped.
     */
    void showReviewReminder(PendingIntent contentIntent, String title, String subTitle, boolean expandTextAllowed) {
        NotificationCompat.Builder builder = createNotificationBuilder(NotificationChannelType.MAIN)
                .setContentIntent(contentIntent)
                .setContentText(subTitle)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(subTitle))
                .setLights(0xFFFF00FF, 2000, 1000)
                .setAutoCancel(true);
        // The title is set only when it is non-empty, so null or "" leaves the notification
        // without a title.
        if(!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if(expandTextAllowed) {
            builder.setDefaults(1);
        }
        getNotificationManager().notify(NotificationId.REVIEW_WORDS.id, builder.build());
    }

    /**
     * Each constant pairs a channel ID with a channel name. The constructor registers only MAIN.
     */
    public enum NotificationChannelType {
        MAIN("ru.prideren.polishwords", "ReWord"),
        HANDS_FREE("ru.prideren.polishwords", "ReWord_handsFree"),
        AUDIO_DOWNLOAD("ru.prideren.polishwords", "ReWord_audio");

        final String channelId;
        final String channelName;

        NotificationChannelType(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }
    }

    /**
     * Ids passed to NotificationManager.notify. A notification posted with an id that is already
     * showing replaces that notification.
     */
    public enum NotificationId {
        REVIEW_WORDS(1),
        HANDS_FREE(2),
        AUDIO_DOWNLOAD_PROGRESS(3),
        AUDIO_DOWNLOAD_RESULT(4);

        public final int id;

        NotificationId(int id) {
            this.id = id;
        }
    }
}
