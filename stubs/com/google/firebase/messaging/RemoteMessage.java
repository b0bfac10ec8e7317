package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase's RemoteMessage: a push message made of the delivered Intent's extras.
 * The extra "notification.body" is the notification's body; a message without it carries data only.
 */
public class RemoteMessage {
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        String body = extras.getString("notification.body");
        notification = body == null ? null : new Notification(body);
    }

    /** Null when the message carries data only. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
