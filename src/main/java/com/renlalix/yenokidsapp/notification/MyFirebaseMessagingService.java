/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification through
 * NotificationUtils. onMessageReceived picks one of three intents from the data payload: a link
 * value opens DashBoard and is passed on as the image URL, an Applink value is opened with
 * ACTION_VIEW, and otherwise DashBoard opens. Every branch puts the notification body in a message
 * extra and forwards the notification title and body. Both helpers reset the intent flags before
 * handing off.
 */
package com.renlalix.yenokidsapp.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renlalix.yenokidsapp.activity.DashBoard;
import com.renlalix.yenokidsapp.comman.NotificationUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Your Videos Channel";
    private NotificationUtils notificationUtils;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // The link check comes first, so a message carrying both link and Applink takes this
        // branch and Applink is ignored. An empty string counts as absent, the same as null.
        if (remoteMessage.getData().get("link") != null
                && remoteMessage.getData().get("link").length() > 0) {

            //when notification banner is there
            Intent intent = new Intent(getApplicationContext(), DashBoard.class);
            intent.putExtra("message", remoteMessage.getNotification().getBody());

            showNotificationMessageWithBigImage(
                    getApplicationContext(),
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    intent,
                    remoteMessage.getData().get("link")
            );

        } else if (remoteMessage.getData().get("Applink") != null
                && remoteMessage.getData().get("Applink").length() > 0) {
            //when Applink is there
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(remoteMessage.getData().get("Applink")));

            // showNotificationMessage later calls setFlags, which replaces these flags with the
            // same two.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("message", remoteMessage.getNotification().getBody());

            showNotificationMessage(
                    getApplicationContext(),
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    intent
            );
        } else {  //when neither link nor Applink is there
            Intent intent = new Intent(getApplicationContext(), DashBoard.class);
            intent.putExtra("message", remoteMessage.getNotification().getBody());

            showNotificationMessage(
                    getApplicationContext(),
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    intent
            );
        }
    }

    private void showNotificationMessage(Context context, String title, String message, Intent intent) {
        // A new NotificationUtils is built on every call and stored in the shared field, replacing
        // any earlier one.
        notificationUtils = new NotificationUtils(context);
        // setFlags replaces any flags already on the intent, leaving only NEW_TASK and CLEAR_TASK
        // at this point.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, intent);

    }


    // Shows a notification with a big image loaded from the given URL.

    private void showNotificationMessageWithBigImage(Context context, String title, String message, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Only this four-argument overload receives the image URL; the helper above uses the
        // three-argument form.
        notificationUtils.showNotificationMessage(title, message, intent, imageUrl);
    }

}
