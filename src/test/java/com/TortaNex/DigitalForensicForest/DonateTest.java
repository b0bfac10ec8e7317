/*
 * Drives MainActivity's donate controls the way a user would. It reads the count and dateTime
 * preferences through SplashActivity's helpers and counts rewards from log lines tagged
 * MainActivity. Each test sets connectivity before building the activity, because the network
 * state at startup decides whether a rewarded ad is ready. It then idles the main looper so the
 * ad's posted load callback runs.
 */
package com.TortaNex.DigitalForensicForest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 11: rewarded "donate" ads, counted in the preferences, at most four per ten minutes. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {
    static final long MINUTE = 60_000;
    /**
     * Has second precision and must match the format stored in the dateTime preference. Parsing
     * therefore drops milliseconds.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    MainActivity activity;

    void start(boolean online) {
        MainActivityTest.setOnline(online);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the ad load callback, which is posted to the main looper rather than called at
        // once.
        MainActivityTest.idle();
    }

    String pref(int key) {
        return SplashActivity.getStringFromPref(activity, activity.getString(key), null);
    }

    void setPrefs(String count, long deadline) {
        SplashActivity.setStringToPref(activity, activity.getString(R.string.count), count);
        // Stores a deadline at an offset from now: a positive offset lies in the future and a
        // negative one has already passed.
        SplashActivity.setStringToPref(activity, activity.getString(R.string.dateTime),
                format.format(new Date(System.currentTimeMillis() + deadline)));
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        MainActivityTest.idle();
    }

    /**
     * The reward shows up only as a log message, so rewards are counted by matching that text.
     */
    long rewards() {
        return ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(log -> log.msg.equals("The user earned the reward.")).count();
    }

    @Test
    public void eachDonateControlShowsAdAndCounts() throws Exception {
        start(true);
        int[] controls = {R.id.imgDonate, R.id.tvDonateUs, R.id.imgMenu, R.id.tvHome};
        // Each control is tapped in turn, and after tap i both the reward count and the stored
        // counter equal i+1. For example, the third tap gives 3 rewards and "3".
        for (int i = 0; i < controls.length; i++) {
            tap(controls[i]);
            assertEquals(i + 1, rewards());
            assertEquals("" + (i + 1), pref(R.string.count));
        }
        // stamped on the second tap, when the counter read 1
        long deadline = format.parse(pref(R.string.dateTime)).getTime() - System.currentTimeMillis();
        // Worked case: stamped at now+600000 ms, truncated to whole seconds, then reduced by the
        // time the test takes. The result must lie in (595000, 600000].
        assertTrue(deadline > 10 * MINUTE - 5000 && deadline <= 10 * MINUTE);
    }

    @Test
    public void offlineAsksForInternet() {
        start(false);
        tap(R.id.imgDonate);
        assertEquals(activity.getString(R.string.strCheckInternetMsg), ShadowToast.getTextOfLatestToast());
        // Offline, the counter is never written, so it stays null.
        assertNull(pref(R.string.count));
    }

    @Test
    public void pastThreeWaitsForDeadlineThenStartsOver() {
        start(true);
        // With the counter at "4" and the deadline five minutes ahead, the tap is refused with the
        // try-again toast. No ad shows and the counter stays.
        setPrefs("4", 5 * MINUTE);
        tap(R.id.imgDonate);
        assertEquals(activity.getString(R.string.strTryAgainAfter10Mim), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rewards());
        assertEquals("4", pref(R.string.count));

        // Once the deadline has passed, the same tap shows an ad and the counter starts over at
        // "1".
        setPrefs("4", -MINUTE);
        tap(R.id.imgDonate);
        assertEquals(1, rewards());
        assertEquals("1", pref(R.string.count));
    }

    @Test
    public void noLoadedAdChangesNothing() {
        start(false);
        // Going online only after startup leaves no loaded ad, so the tap must give no reward,
        // write no counter and show no toast.
        MainActivityTest.setOnline(true);
        tap(R.id.imgDonate);
        assertEquals(0, rewards());
        assertNull(pref(R.string.count));
        assertNull(ShadowToast.getLatestToast());
    }
}
