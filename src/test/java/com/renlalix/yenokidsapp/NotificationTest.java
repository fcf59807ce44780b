/*
 * Tests that MyFirebaseMessagingService turns a received message into one notification with the
 * message's title and body. receive clears the notification manager, feeds the service one message
 * with at most one data entry, and returns the single notification posted. opens reads the intent
 * behind its content PendingIntent. No data opens DashBoard with the body as "message". "Applink"
 * opens a VIEW intent on that URL. "link" with an image URL adds a big picture.
 */
package com.renlalix.yenokidsapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;
import com.renlalix.yenokidsapp.activity.DashBoard;
import com.renlalix.yenokidsapp.notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTestBase {

    private static Notification receive(String key, String value) {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications from earlier calls in the same test, so the check below counts
        // exactly one.
        manager.cancelAll();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(
                key == null ? null : Collections.singletonMap(key, value), "New lesson", "Come and learn"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New lesson", shadowOf(notification).getContentTitle().toString());
        assertEquals("Come and learn", shadowOf(notification).getContentText().toString());
        return notification;
    }

    private static Intent opens(Notification notification) {
        // The saved intent is the one the PendingIntent was built from, so the tests can inspect
        // its target and extras.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagePostsNotificationOpeningDashBoardApplinkOrWithBigPicture() throws Exception {
        Notification plain = receive(null, null);
        assertEquals(DashBoard.class.getName(), opens(plain).getComponent().getClassName());
        assertEquals("Come and learn", opens(plain).getStringExtra("message"));
        assertNull(plain.extras.get(Notification.EXTRA_PICTURE));

        // An "Applink" entry yields a bare VIEW intent on the URL with no component, leaving the
        // choice of app to the system.
        Intent applink = opens(receive("Applink", "https://example.org/lesson"));
        assertEquals(Intent.ACTION_VIEW, applink.getAction());
        assertEquals("https://example.org/lesson", applink.getDataString());
        assertNull(applink.getComponent());

        // The server is started only here, because only the big picture has to be downloaded from
        // base_url.
        startServer();
        String image = RuntimeEnvironment.getApplication().getString(R.string.base_url) + "images/apple.png";
        // With a "link" entry the notification still opens DashBoard, but it carries the fetched
        // image as a Bitmap in EXTRA_PICTURE.
        Notification big = receive("link", image);
        assertEquals(DashBoard.class.getName(), opens(big).getComponent().getClassName());
        assertTrue(big.extras.get(Notification.EXTRA_PICTURE) instanceof Bitmap);
    }
}
