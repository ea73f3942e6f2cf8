/*
 * Home screen shown after sign-in, sending each button to another screen. onCreate binds the
 * layout and loads the stored user info through AppHelper. The video and capture buttons both open
 * ProjectActivity and tell it the mode through the "ExecuteType" extra. Sign-out writes "false" to
 * "isLogin", opens WelcomeActivity and finishes this screen.
 */
package com.dravitor.caqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.page.AboutActivity;
import com.dravitor.caqi.page.ProjectActivity;
import com.dravitor.caqi.page.SycronizeActivity;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    JSONObject infoUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Loaded once per creation; no other method in this class reads it.
        infoUser = AppHelper.getUserInfo(this);
    }

    @OnClick(R.id.btn_videos)
    public void _VideosPage(){
        Intent intent = new Intent(getApplicationContext(), ProjectActivity.class);
        // Same target as _CaptureImagesPage; only this extra value differs, "EXE_VIDEOS" here and
        // "EXE_IMAGES" there.
        intent.putExtra("ExecuteType", "EXE_VIDEOS");
        startActivity(intent);
    }

    @OnClick(R.id.btn_capture)
    public void _CaptureImagesPage(){
        Intent intent = new Intent(getApplicationContext(), ProjectActivity.class);
        intent.putExtra("ExecuteType", "EXE_IMAGES");
        startActivity(intent);
    }

    @OnClick(R.id.btn_signout)
    public void _SignOutPage(){
        // "false" fails the equals("true") checks in LoginActivity and WelcomeActivity, so neither
        // forwards back here.
        AppHelper.SaveSharedPreferences(getApplicationContext(), "isLogin", "false");

        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
        startActivity(intent);
        // Finishing removes the home screen from the back stack, so Back on WelcomeActivity cannot
        // return to it.
        finish();
    }

    @OnClick(R.id.btn_uploads)
    public void _SycronizePage(){
        Intent intent = new Intent(getApplicationContext(), SycronizeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_about)
    public void _AboutPage(){
        Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(intent);
    }

}
