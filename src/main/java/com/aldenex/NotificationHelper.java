/*
 * Builds a Notification through Notification.Builder, seeding it from an existing Notification's
 * fields and from the explicit title, text, intents, icon, progress and priority arguments.
 * Callers may then add actions or apply one of the big-picture, big-text or inbox styles, and
 * finish with build. Each style method passes the shared builder to the style's constructor, which
 * binds the style to that builder for the next build.
 */
package com.aldenex;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

final class NotificationHelper
{
    private Notification.Builder builder;

    @SuppressWarnings("deprecation")
    public NotificationHelper(Context context, Notification notification, CharSequence title, CharSequence text, CharSequence summary,
                              RemoteViews remoteView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
                              int progressMax, int progress, boolean progressIndeterminate, boolean usesChronometer, int priority,
                              CharSequence subText)
    {
        // Each boolean masks one bit of notification.flags. Flags holding FLAG_ONGOING_EVENT and
        // FLAG_AUTO_CANCEL give an ongoing, auto-cancelling notification that is not alert-once.
        // The full-screen intent's high-priority argument comes from FLAG_HIGH_PRIORITY.
        // remoteView is used only as the ticker view; the content view comes from
        // notification.contentView.
        builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, remoteView)
                .setSound(notification.sound, notification.audioStreamType)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setContentInfo(summary)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(usesChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);
    }

    /**
     * Notification.Builder.build needs API 16 or later.
     */
    public final Notification build()
    {
        return builder.build();
    }

    public final void addAction(int icon, CharSequence title, PendingIntent intent)
    {
        builder.addAction(icon, title, intent);
    }

    /**
     * The title argument becomes the expanded title. bigContentTitle becomes the summary line, and
     * it is set only when isLarge is true.
     */
    public final void setBigPictureStyle(CharSequence title, boolean isLarge,
                                         CharSequence bigContentTitle, Bitmap bigImage)
    {
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder)
                .setBigContentTitle(title)
                .bigPicture(bigImage);
        if (isLarge)
        {
            bigPictureStyle.setSummaryText(bigContentTitle);
        }
    }

    /**
     * Same argument mapping as setBigPictureStyle, with bigText as the expanded body.
     */
    public final void setBigTextStyle(CharSequence title, boolean isLarge,
                                      CharSequence bigContentTitle, CharSequence bigText)
    {
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder)
                .setBigContentTitle(title)
                .bigText(bigText);
        if (isLarge)
        {
            bigTextStyle.setSummaryText(bigContentTitle);
        }
    }

    /**
     * Lines are added in list order after the summary, and a null list throws.
     */
    public final void setInboxStyle(CharSequence title, boolean isLarge,
                                    CharSequence bigContentTitle, ArrayList<CharSequence> bigText)
    {
        Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder)
                .setBigContentTitle(title);
        if (isLarge)
        {
            inboxStyle.setSummaryText(bigContentTitle);
        }
        for (CharSequence tx : bigText)
        {
            inboxStyle.addLine(tx);
        }
    }
}
