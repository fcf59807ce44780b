// Stand-in for Firebase Cloud Messaging's RemoteMessage: what a push carries, i.e. its data
// pairs and, if it has one, its notification title and body.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** A push with data pairs and a notification; title and body both null means data alone. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<>(data));
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
