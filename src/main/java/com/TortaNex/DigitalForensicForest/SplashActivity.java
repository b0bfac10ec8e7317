/*
 * Shows the splash layout, then opens MainActivity after a fixed delay and finishes itself. The
 * class also holds static helpers that other classes call without an instance: a connectivity
 * check, a store-page launcher, and string preference reads and writes. All preference helpers
 * share one private preference file named after the package.
 */
package com.TortaNex.DigitalForensicForest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    /** How long the splash screen shows before the main screen opens. */
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A Handler on the main looper runs the Runnable on the UI thread once SPLASH_DELAY_MS
        // (2000 ms) has passed. LaunchTest advances the looper by exactly this amount to fire it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing keeps the splash out of the back stack, so Back on the main screen
                // cannot return here.
                finish();
            }
        }, SPLASH_DELAY_MS);
    }

    /** True when the active network is connected. */
    public static boolean checkIsInternet(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, so the null check comes
        // before isConnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Opens this app's store page, the same link that MainActivity shares. */
    public static void openAppInPlaystore(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    /**
     * Returns defaultValue when the key has never been written. DonateTest passes null to detect
     * an unset key.
     */
    public static String getStringFromPref(Context context, String key, String defaultValue) {
        return getPref(context).getString(key, defaultValue);
    }

    public static void setStringToPref(Context context, String key, String value) {
        // apply() writes to disk in the background, but a later getStringFromPref already sees the
        // new value.
        getPref(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
