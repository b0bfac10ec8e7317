/*
 * Hosts a WebView that shows one fixed site inside a drawer layout, and swaps between that page
 * and a no-internet panel as connectivity changes. onCreate picks the panel from the current
 * network state, wires the toolbar and drawer actions, and starts loading a banner ad and a
 * rewarded ad. onResume and onPause register and unregister the connectivity receiver, so it runs
 * only while the screen is in front. Several actions lead into showDonateAd, which shows the
 * preloaded rewarded ad and limits how often ads appear using a count and a deadline kept in
 * preferences through SplashActivity helpers. The single dailogExit field holds whichever exit or
 * follow dialog was shown last, and back navigation checks it before the page history and the
 * drawer.
 */
package com.TortaNex.DigitalForensicForest;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays null until loadWebView runs, which happens only once a connection is present; later
     * calls reassign the same view from the layout.
     */
    WebView webView;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout relDrawerMenu, relNoInternet, relMain;
    DrawerLayout drawerLayout;
    Context context;
    TextView tvHome, tvAboutUs, tvContact, tvRatting, tvShare, tvDonate, tvFollow, tvMoreApp;
    String TAG = this.getClass().getSimpleName();
    private ImageView imgStar, imgShare, imgDonate, imgMenu;
    /**
     * Fires on every connectivity change while registered, and on the initial sticky broadcast
     * right after registration, so the page is reloaded each time the network comes back; the
     * sticky one reloads only when the page panel was hidden.
     */
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        public void onReceive(Context ctx, Intent intent) {
            if (!SplashActivity.checkIsInternet(ctx)) {
                Log.e("TAG", "onReceive:  off net------");
                relNoInternet.setVisibility(View.VISIBLE);
                relMain.setVisibility(View.GONE);
            } else {
                Log.e("TAG", "onReceive:  on net------");
                // Read before the panels are switched, because afterwards relMain is always
                // visible.
                boolean wasOffline = relMain.getVisibility() != View.VISIBLE;
                relNoInternet.setVisibility(View.GONE);
                relMain.setVisibility(View.VISIBLE);
                // loadWebView fetches the view and reloads the start URL, so each reconnect
                // discards the page the user was on; returning to the screen keeps it.
                if (wasOffline || !isInitialStickyBroadcast()) loadWebView();
            }
        }
    };
    /**
     * Holds the next rewarded ad once loading succeeds; it is null while loading, after a failure
     * and right after an ad is shown, and showDonateAd checks it before showing anything.
     */
    private RewardedAd mRewardedVideoAd;
    /**
     * Shared by the exit and follow dialogs: each call that shows one replaces the reference, and
     * onBackPressed dismisses whichever dialog it points to if that dialog is still showing.
     */
    Dialog dailogExit = null;
    AdView mAdView;
    /**
     * Used both to write and to parse the deadline preference, so the stored text must keep
     * exactly this pattern for parse to succeed.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * In-memory copy of the count preference, read again from preferences on each showDonateAd
     * call.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        context = this;
        swipeRefresh = findViewById(R.id.swipe);
        imgMenu = findViewById(R.id.imgMenu);
        relDrawerMenu = findViewById(R.id.mainActivity_relative_slider);
        drawerLayout = findViewById(R.id.mainActivity_drawerLayout);

        tvHome = findViewById(R.id.tvHome);
        tvAboutUs = findViewById(R.id.tvAboutUs);
        tvContact = findViewById(R.id.tvContact);
        tvRatting = findViewById(R.id.tvRatting);
        tvShare = findViewById(R.id.tvShare);
        tvDonate = findViewById(R.id.tvDonateUs);
        tvFollow = findViewById(R.id.tvFollow);
        tvMoreApp = findViewById(R.id.tvMoreApp);
        relNoInternet = findViewById(R.id.relNoInternet);
        relMain = findViewById(R.id.relMain);
        // Initializes the ads SDK before either ad request below is built.
        MobileAds.initialize(this);
        // Only the no-internet panel or the main panel is visible at a time; webView is assigned only
        // when a page is loaded.
        if (!SplashActivity.checkIsInternet(context)) {
            relNoInternet.setVisibility(View.VISIBLE);
            relMain.setVisibility(View.GONE);
        } else {
            relNoInternet.setVisibility(View.GONE);
            relMain.setVisibility(View.VISIBLE);
            loadWebView();
        }
        // Listeners are set even when offline; handlers that need the page, such as Home and
        // pull-to-refresh, call loadWebView themselves.
        initAndSetClickListner();
        // A rewarded ad is requested here, and again each time one has been shown, since each
        // ad shows only once.
        loadAdmobVideoAd();
        loadBannerAd();
    }

    /**
     * The banner bound here is the only one paused, resumed and destroyed with the activity; the
     * dialogs use their own local AdView.
     */
    private void loadBannerAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Each call rebinds the view, installs a fresh MyBrowser and restarts from the fixed start
     * URL. The same method therefore serves the first load, a reconnect, pull-to-refresh and the
     * Home item.
     */
    public void loadWebView() {
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("https://forest-site.example");
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, and the lifecycle always runs onPause after a matching onResume.
        unregisterReceiver(connectionReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // The receiver is registered in every onResume and unregistered in onPause.
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loading is asynchronous: mRewardedVideoAd stays null until onAdLoaded fires, so a tap before
     * then only logs that no ad was ready.
     */
    private void loadAdmobVideoAd() {
        RewardedAd.load(this, getString(R.string.rewardVideoId),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e(TAG, "onAdFailedToLoad: ---");
                        // A failed load is not retried here.
                        mRewardedVideoAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        Log.e(TAG, "onAdLoaded: videoAds added");
                        mRewardedVideoAd = rewardedAd;
                    }
                });
    }


    /**
     * Keeps navigation inside this WebView and ends the pull-to-refresh spinner when a page
     * finishes loading.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true stops the system from handing the link to
            // another app, so every link opens in this view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clears the spinner that SwipeRefreshLayout shows on a pull, whichever page has
            // finished.
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Offline, back closes the activity at once; webView may never have been assigned in that
        // state.
        if (!SplashActivity.checkIsInternet(context)) {
            finish();
            return;
        }
        // Order matters: an open dialog is closed first, then the page history is walked back,
        // then the drawer is closed, and the exit dialog appears only when none of these apply.
        if (dailogExit != null && dailogExit.isShowing()) {
            dailogExit.dismiss();
        } else if (webView.canGoBack()) webView.goBack();
        else if (drawerLayout.isDrawerOpen(relDrawerMenu))
            drawerLayout.closeDrawer(relDrawerMenu);
        else
            showExitDailog();

    }

    /**
     * Not cancelable, so it closes only through its Yes or No button or through onBackPressed.
     */
    private void showExitDailog() {
        dailogExit = new Dialog(context);
        dailogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailogExit.setContentView(R.layout.dialog_exit);
        dailogExit.setCancelable(false);
        dailogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dailogExit.show();
        TextView tvYes, tvNo;
        // The lookups run after setContentView, so findViewById on the dialog returns its own
        // buttons and banner.
        tvYes = dailogExit.findViewById(R.id.dialog_tv_yes);
        tvNo = dailogExit.findViewById(R.id.dialog_tv_no);

        // This local banner shadows the mAdView field and is not paused or destroyed with the
        // activity.
        AdView mAdView = dailogExit.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogExit.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity.
                dailogExit.dismiss();
                finish();
            }
        });

    }

    /**
     * Reuses dailogExit, so while this dialog is showing, back dismisses it just as it does the
     * exit dialog.
     */
    private void showFollowDailog() {
        dailogExit = new Dialog(context);
        dailogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailogExit.setContentView(R.layout.dialog_follow);
        dailogExit.setCancelable(false);
        dailogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dailogExit.show();

        ImageView imgFacebook, imgLinkdin, imgClose, imgGmail;

        imgFacebook = dailogExit.findViewById(R.id.dialog_img_FB);
        imgLinkdin = dailogExit.findViewById(R.id.dialog_img_linkedin);
        imgClose = dailogExit.findViewById(R.id.dialog_img_close);
        imgGmail = dailogExit.findViewById(R.id.dialog_img_gmail);

        AdView mAdView = dailogExit.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogExit.dismiss();
            }
        });
        imgFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogExit.dismiss();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage/")));
                }
            }
        });
        imgLinkdin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogExit.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://in.linkedin.com/in/example-profile/"));
                startActivity(intent);
            }
        });
        imgGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogExit.dismiss();
                try {
                    // ACTION_SENDTO with a bare mailto: limits the handlers to email apps, and the
                    // address travels in EXTRA_EMAIL.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                    startActivity(Intent.createChooser(emailIntent, "Send mail"));
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    private void initAndSetClickListner() {
        imgShare = findViewById(R.id.imgShare);
        imgStar = findViewById(R.id.imgStart);
        imgDonate = findViewById(R.id.imgDonate);

        imgDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDonateAd();
            }
        });

        imgStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.openAppInPlaystore(context);
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAppLink();
            }
        });
        // A pull reloads from the start URL; the spinner stops in MyBrowser.onPageFinished.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWebView();
            }
        });

        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the menu also tries to show a rewarded ad, within the limits applied by
                // showDonateAd.
                drawerLayout.openDrawer(relDrawerMenu);
                showDonateAd();
            }
        });

        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home reloads the start page and also tries to show a rewarded ad.
                loadWebView();
                drawerLayout.closeDrawer(relDrawerMenu);
                showDonateAd();
            }
        });

        tvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawer(relDrawerMenu);
            }
        });

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact only closes the drawer.
                drawerLayout.closeDrawer(relDrawerMenu);
            }
        });

        tvRatting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(relDrawerMenu);
                SplashActivity.openAppInPlaystore(context);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(relDrawerMenu);
                shareAppLink();
            }
        });

        tvDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(relDrawerMenu);
                showDonateAd();
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(relDrawerMenu);
                showFollowDailog();
            }
        });
        tvMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(relDrawerMenu);
                showMoreApp();
            }
        });
    }

    private void showMoreApp() {
        // Uses the stored context to open a Play Store search for the publisher.
        context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher")));
    }

    /**
     * Limits rewarded ads with two preferences: a count of ads shown and a deadline written
     * whenever the count is 1. Starting from a count of 0, calls one to four each show an ad and
     * raise the count to 4, and the second call stores now plus ten minutes. A fifth call before
     * that time shows a toast and stops; one after it resets the count to 0 and shows an ad,
     * leaving the count at 1.
     */
    private void showDonateAd() {
        if (!SplashActivity.checkIsInternet(context)) {
            Toast.makeText(context, getString(R.string.strCheckInternetMsg), Toast.LENGTH_SHORT).show();
            return;
        }
        count = Integer.valueOf(SplashActivity.getStringFromPref(context, getString(R.string.count), "0"));
        // Runs on the call after the first ad and again after each reset, rewriting the deadline
        // whenever the count is 1 on entry, even if no ad is ready then.
        if (count == 1) {
            Calendar myCal = Calendar.getInstance();
            myCal.add(Calendar.MINUTE, 10);  // ten minutes from now

            String deadline = dateFormat.format(myCal.getTime());
            SplashActivity.setStringToPref(context, getString(R.string.dateTime), deadline);
        }

        // after more than three ads, wait until the stored time has passed before resetting the counter
        if (count > 3) {
            String strOfTime = SplashActivity.getStringFromPref(context, getString(R.string.dateTime), "");
            Date date = null;
            try {
                // A missing or malformed stored value throws ParseException; it is printed, and
                // the method goes on to the ad without resetting the count.
                date = dateFormat.parse(strOfTime);
                Calendar calendar = Calendar.getInstance();
                Date currentTime = calendar.getTime();

                if (currentTime.before(date)) {
                    Toast.makeText(context, getString(R.string.strTryAgainAfter10Mim), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    SplashActivity.setStringToPref(context, getString(R.string.count), "0");
                    // Reads back the value just written, so count is 0 before the ad block below
                    // raises it.
                    count = Integer.valueOf(SplashActivity.getStringFromPref(context, getString(R.string.count), "0"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The count rises only when an ad is actually shown; with no ad loaded, nothing is stored.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                }
            });
            // The count is raised when show is called, not when the reward is earned, so closing
            // the ad early still counts.
            count++;
            SplashActivity.setStringToPref(context, getString(R.string.count), "" + count);
            // The reference is dropped before reloading so the used ad cannot be shown again while
            // the new one loads.
            mRewardedVideoAd = null;
            loadAdmobVideoAd();
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");

        }
    }

    /**
     * Shares a Play Store link built from the running package name, so the link matches whatever
     * package the app is installed as; any exception from the chooser is ignored.
     */
    private void shareAppLink() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n");
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }
}
