/*
 * Shows the about screen: onCreate only inflates the activity_aboutus layout and adds no behaviour
 * of its own.
 */
package com.TortaNex.DigitalForensicForest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
