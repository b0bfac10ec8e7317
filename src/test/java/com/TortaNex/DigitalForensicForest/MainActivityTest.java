/*
 * Starts MainActivity under chosen connectivity and drives its controls by clicks, touch events,
 * broadcasts and lifecycle calls. After each action it idles the main looper and checks panels,
 * the WebView shadow, started intents, dialogs and the drawer. setOnline and idle are static so
 * DonateTest can reuse them. Real drawing is switched on before each test and off after it, and
 * the controller is kept so tests can pause, resume and destroy the activity.
 */
package com.TortaNex.DigitalForensicForest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

/**
 * The main screen's jobs, each started from its control as a user starts it. Views are drawn for
 * real, so that the drawer's slide and the refresh spinner's animation run their course.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    static final String START = "https://forest-site.example";
    /**
     * Equals the URL that SplashActivity.openAppInPlaystore builds from this app's package name.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.TortaNex.DigitalForensicForest";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Online installs a connected Wi-Fi network; offline sets no active network.
     * SplashActivity.checkIsInternet reads either state.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Before
    public void drawForReal() {
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void stopDrawing() {
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    MainActivity start(boolean online) {
        setOnline(online);
        // setup() runs the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    static void idle() {
        // Advances the main looper clock by one second and runs every task due in that window,
        // such as posted callbacks and drawer animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    WebView webView() {
        return activity.findViewById(R.id.webview);
    }

    boolean drawerOpen() {
        DrawerLayout drawer = activity.findViewById(R.id.mainActivity_drawerLayout);
        // The drawer counts as open when the slider panel, its drawer child, is open.
        return drawer.isDrawerOpen(activity.findViewById(R.id.mainActivity_relative_slider));
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The banner's text reflects its state: "Ad" when loaded, "Ad (paused)" when paused, and empty
     * after destroy.
     */
    static String adText(View root) {
        return ((TextView) root.findViewById(R.id.adView)).getText().toString();
    }

    @Test
    public void webPageLoadsWithJavaScriptAndKeepsLinksInside() {
        start(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relMain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relNoInternet).getVisibility());
        assertEquals(START, shadowOf(webView()).getLastLoadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());

        String link = START + "/articles";
        // Returning true while the shadow records the link as loaded shows that links load inside
        // the WebView rather than in another app.
        assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), link));
        assertEquals(link, shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void offlinePanelGivesWayToPageWhenNetworkReturns() {
        start(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relNoInternet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relMain).getVisibility());
        // While offline, no page is loaded at all.
        assertNull(shadowOf(webView()).getLastLoadedUrl());

        setOnline(true);
        // The connectivity broadcast, sent after going online, is expected to swap the panels and
        // load the start page.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.relNoInternet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relMain).getVisibility());
        assertEquals(START, shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void returningToScreenKeepsPageAndListensOnce() {
        // the system keeps the last connectivity broadcast and hands it to each new registration
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        start(true);
        String link = START + "/articles";
        shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), link);
        // Two pause and resume cycles must neither reload the start page over the visited link nor
        // register connectionReceiver again.
        controller.pause().resume().pause().resume();
        idle();
        assertEquals(link, shadowOf(webView()).getLastLoadedUrl());
        assertEquals(1, receivers());
        // Destroying the activity must unregister the receiver.
        controller.pause().stop().destroy();
        assertEquals(0, receivers());
    }

    long receivers() {
        // Counts registrations on the application whose receiver is the activity's
        // connectionReceiver field.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == activity.connectionReceiver).count();
    }

    @Test
    public void pullToRefreshReloadsStartPageUntilPageFinishes() {
        start(true);
        // Loading another page first makes the refresh's reload of START visible.
        webView().loadUrl(START + "/other");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        long now = SystemClock.uptimeMillis();
        // Each step is {action, y} at x 100. The finger goes down at y 10 and drags to y 400, far
        // enough to trigger a refresh before it lifts.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 100, step[1], 0));
        }
        idle();
        assertTrue(swipe.isRefreshing());
        assertEquals(START, shadowOf(webView()).getLastLoadedUrl());

        // Finishing a page load is what stops the spinner.
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), START);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void sideMenuOpensAndItsItemsClose() {
        start(true);
        click(R.id.imgMenu);
        assertTrue(drawerOpen());
        // Leaving the start page first makes Home's reload of START detectable.
        webView().loadUrl(START + "/other");
        click(R.id.tvHome);
        assertFalse(drawerOpen());
        assertEquals(START, shadowOf(webView()).getLastLoadedUrl());

        click(R.id.imgMenu);
        click(R.id.tvContact);
        assertFalse(drawerOpen());
    }

    @Test
    public void aboutUsOpensAboutText() {
        start(true);
        click(R.id.tvAboutUs);
        Intent intent = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Relies on the about layout's first child being the text view that shows strAbout_usTxt1.
        assertEquals(about.getString(R.string.strAbout_usTxt1), text.getText().toString());
    }

    @Test
    public void rateShareAndMoreAppsOpenStoreLinks() {
        start(true);
        // The start icon and the rate item must both open the store page.
        for (int id : new int[]{R.id.imgStart, R.id.tvRatting}) {
            click(id);
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(STORE, intent.getDataString());
        }
        for (int id : new int[]{R.id.imgShare, R.id.tvShare}) {
            click(id);
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The shared text is the store URL followed by a newline, sent through a chooser.
            assertEquals(STORE + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
        }
        click(R.id.tvMoreApp);
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the publisher-search prefix is checked, not the publisher name.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/search?q=pub:"));
    }

    Dialog openFollow() {
        click(R.id.tvFollow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void followDialogOpensEachLinkAndCloses() {
        start(true);
        Dialog dialog = openFollow();
        // The follow dialog carries its own banner, which must be loaded.
        assertEquals("Ad", adText(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.dialog_img_FB).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(nextStarted().getDataString().startsWith("fb://page/"));

        openFollow().findViewById(R.id.dialog_img_linkedin).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://in.linkedin.com/"));

        openFollow().findViewById(R.id.dialog_img_gmail).performClick();
        // The mail icon starts a wrapper intent whose EXTRA_INTENT is a mailto SENDTO with the
        // contact address.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        dialog = openFollow();
        dialog.findViewById(R.id.dialog_img_close).performClick();
        assertFalse(dialog.isShowing());
        // The close icon dismisses the dialog and starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void facebookFallsBackToWebPageWithoutItsApp() {
        start(true);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage/"));
        // Registering a ResolveInfo makes only the web intent resolvable.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        openFollow().findViewById(R.id.dialog_img_FB).performClick();
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void bannerFollowsActivityLifecycle() {
        start(true);
        View root = activity.getWindow().getDecorView();
        assertEquals("Ad", adText(root));
        // The banner must follow the activity lifecycle: pause pauses it, resume restores it, and
        // destroy clears it.
        controller.pause();
        assertEquals("Ad (paused)", adText(root));
        controller.resume();
        assertEquals("Ad", adText(root));
        controller.pause().stop().destroy();
        assertEquals("", adText(root));
    }

    @Test
    public void backOfflineFinishes() {
        start(false);
        // Offline, Back finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesDialogThenHistoryThenDrawerThenAsksToExit() {
        start(true);
        Dialog follow = openFollow();
        // Two history entries give the WebView a page to go back to.
        shadowOf(webView()).pushEntryToHistory(START);
        shadowOf(webView()).pushEntryToHistory(START + "/other");
        click(R.id.imgMenu);
        // The first Back closes the follow dialog, while the drawer stays open.
        activity.onBackPressed();
        assertFalse(follow.isShowing());
        assertTrue(drawerOpen());

        // The second Back goes back in the WebView history even though the drawer is open, so
        // history comes before the drawer.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertTrue(drawerOpen());

        activity.onBackPressed();
        // Idling lets the drawer's closing slide finish before its state is read.
        idle();
        assertFalse(drawerOpen());

        // With nothing left to close, Back asks to exit in a dialog with a banner. No keeps the
        // activity and Yes finishes it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Ad", adText(exit.getWindow().getDecorView()));
        exit.findViewById(R.id.dialog_tv_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
