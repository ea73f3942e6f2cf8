/*
 * Inflates activity_about and nothing else: the screen keeps no state and reads no data.
 */
package com.dravitor.caqi.page;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravitor.caqi.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
