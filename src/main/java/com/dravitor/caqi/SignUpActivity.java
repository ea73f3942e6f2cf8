/*
 * Shows the sign-up layout; onCreate only sets the content view.
 */
package com.dravitor.caqi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

    }
}
