/*
 * Entry screen that offers sign-in and sign-up. It forwards an already signed-in user straight to
 * MainActivity, using the same "isLogin" check as LoginActivity. Its two buttons open
 * LoginActivity or SignUpActivity without finishing this screen.
 */
package com.dravitor.caqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.caqi.liblary.AppHelper;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Only the exact value "true" forwards. The "false" saved on sign-out keeps this screen
        // showing.
        if(AppHelper.GetSharedPreferences(this, "isLogin", "").equals("true")){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.goSignIn)
    public void _SignIn(){
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // Not finished here, so Back from the login form returns to this screen.
        startActivity(intent);
    }

    @OnClick(R.id.goSignUp)
    public void _SignUp(){
        Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
        startActivity(intent);
    }

}
