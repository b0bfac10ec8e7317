/*
 * Delivers push messages to MyFirebaseMessagingService the way the system starts it: an Intent
 * with the messaging action and one extra. The test then reads what was posted to the
 * application's NotificationManager. A "notification.body" extra becomes the message's
 * notification, and any other extra makes a data-only message.
 */
package com.TortaNex.DigitalForensicForest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 14: a push message delivered to the messaging service, as the system starts it. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    static List<Notification> deliver(String extra, String value) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra(extra, value);
        // startCommand(0, 1) passes flags 0 and start id 1. The base service turns the extras into
        // a RemoteMessage and calls onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void notificationMessagePostsNotificationThatOpensSplash() {
        deliver("notification.body", "A new article");
        List<Notification> posted = deliver("notification.body", "Another article");
        // Two deliveries leave one notification, because the second replaces the first and shows
        // the latest body.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The channel id and the title both equal app_name.
        assertEquals(appName, notification.getChannelId());
        assertEquals(appName, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Another article", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.dff_logo, notification.getSmallIcon().getResId());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping must open SplashActivity through an activity PendingIntent.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // Without "notification.body", getNotification is null and nothing is posted.
        assertTrue(deliver("message", "sync").isEmpty());
    }
}
