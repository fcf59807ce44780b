/*
 * Builds and posts system notifications from a title, a message and the Intent to start when the
 * user taps one. Both public methods share getBuilder for the common content and notify for
 * posting. notify also makes sure the channel exists first. The picture variant first fetches the
 * image over HTTP and falls back to the plain form when that yields null.
 */
package com.renlalix.yenokidsapp.comman;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renlalix.yenokidsapp.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the push messages as system notifications. Tapping one starts the intent it was given.
 */
public class NotificationUtils {

    /**
     * Also used as the channel's visible name when the channel is created in notify.
     */
    private static final String CHANNEL_ID = "Your Videos Channel";

    /**
     * Used for the PendingIntent, the builder and the NotificationManager lookup.
     */
    private Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Plain notification with a title and a message.
     */
    public void showNotificationMessage(String title, String message, Intent intent) {
        notify(getBuilder(title, message, intent));
    }

    /**
     * Notification that shows the picture at imageUrl when expanded. The picture is downloaded
     * here, on the calling thread, so this must not run on the main thread. If it can't be
     * downloaded, the plain notification is posted instead.
     */
    public void showNotificationMessage(String title, String message, Intent intent, String imageUrl) {
        NotificationCompat.Builder builder = getBuilder(title, message, intent);
        Bitmap bitmap = getBitmapFromURL(imageUrl);
        if (bitmap != null) {
            // The same downloaded bitmap serves as the small large-icon and the expanded picture.
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(message)
                    .bigPicture(bitmap));
        }
        notify(builder);
    }

    private NotificationCompat.Builder getBuilder(String title, String message, Intent intent) {
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
        // FLAG_IMMUTABLE, which exists from Android 6, is required by newer Android for app
        // targets that set no mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 is shared by every notification, so PendingIntent matching depends on the
        // intent itself.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, flags);
        return new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alphabetcolor)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    /**
     * Each notification gets its own id, so a new message does not replace an earlier one.
     */
    private void notify(NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Android 8 and later show nothing without a channel. Creating an existing one again
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The cast keeps the low 32 bits of the millisecond clock; the result may be negative, and
        // any int is a valid notification id.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Null when the address is empty or the download or decoding fails.
     */
    private Bitmap getBitmapFromURL(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            // A null or malformed address throws here and ends in the catch below. So does a
            // scheme whose connection is not an HttpURLConnection.
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null for data that is not a decodable image, which the
                // caller treats like a failed download.
                return BitmapFactory.decodeStream(input);
            } finally {
                // The inner finally closes the stream even when decoding throws. The outer finally
                // then drops the connection, so both are released on every path.
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
