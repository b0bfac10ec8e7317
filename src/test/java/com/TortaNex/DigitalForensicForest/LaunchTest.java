/*
 * Follows an app launch end to end. It checks that the application class is DFFApplication and
 * that the launcher intent names SplashActivity. It then checks that the splash shows the logo and
 * waits, that advancing the main looper by SPLASH_DELAY_MS starts MainActivity and finishes the
 * splash, and that MainActivity built from that intent loads its start page.
 */
package com.TortaNex.DigitalForensicForest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1, and the README's start: the launcher intent, the splash screen, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DFFApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Relies on the splash layout's root having the logo ImageView as its first child.
        ImageView logo = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.dff_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Before the delay elapses, nothing has been started and the splash is still alive.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        System.out.println("start: " + splash.getLocalClassName() + " shows activity_splash");

        // Advancing the clock by exactly the delay runs the postDelayed task. A shorter duration
        // would leave it pending and no intent would be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the main screen from the captured intent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView webView = main.findViewById(R.id.webview);
        assertEquals("https://forest-site.example", shadowOf(webView).getLastLoadedUrl());
        System.out.println("start: " + main.getLocalClassName() + " loads " + shadowOf(webView).getLastLoadedUrl());
    }
}
