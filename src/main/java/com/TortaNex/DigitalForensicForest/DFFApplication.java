/*
 * Initializes Firebase once at process start, before any activity or service in the app runs.
 */
package com.TortaNex.DigitalForensicForest;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class DFFApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
