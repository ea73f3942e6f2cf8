/*
 * Signs a user in against a remote API and remembers the signed-in state in shared preferences.
 * onCreate binds the two text fields, builds the Retrofit service and gets the progress and alert
 * singletons. If the "isLogin" preference already reads "true", it skips straight to MainActivity.
 * The sign-in button runs _SignIn, which checks both fields, shows a progress dialog and sends the
 * credentials asynchronously. The callback parses the JSON reply and either stores the session and
 * opens MainActivity, or shows the server's message or a connectivity alert.
 */
package com.dravitor.caqi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravitor.caqi.actions.AlertActions;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Set by the binding from R.id.editUser; the binding's unbind sets it back to null.
     */
    @BindView(R.id.editUser)
    EditText _Username;

    @BindView(R.id.editPass)
    EditText _Password;

    /**
     * Both singletons are fetched in onCreate and stay null until then.
     */
    CustomProgress _CustomProgress;
    CustomAlert _CustomAlert;
    /**
     * Retrofit service proxy created in onCreate, so _SignIn can only work after onCreate has run.
     */
    APIUrl mAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mAPI = APIConfig.getClient().create(APIUrl.class);
        _CustomProgress = CustomProgress.getInstance();
        _CustomAlert = CustomAlert.getInstance();

        // Only the exact string "true" forwards. A missing key, which reads as the "" default, or
        // the "false" written on sign-out keeps the login form. finish() drops this screen so Back
        // does not return to it.
        if(AppHelper.GetSharedPreferences(this, "isLogin", "").equals("true")){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btnSignIn)
    public void _SignIn(){
        final String strUsername = _Username.getText().toString();
        final String strPassword = _Password.getText().toString();
        // Captured here because, inside the anonymous Callback below, `this` would refer to the
        // callback and not to the activity.
        final Context context = this;

        // Trimming is used only for this check, and the untrimmed text is sent. For example "   "
        // is rejected, while " bob " is posted with its spaces.
        if (strUsername.trim().length() > 0 && strPassword.trim().length() > 0 ){

            _CustomProgress.showProgress(LoginActivity.this, "Please Wait", false);

            // enqueue returns at once; Retrofit calls onResponse or onFailure later, on the
            // Android main thread, so the UI calls inside them are allowed.
            mAPI.LoginAction(strUsername, strPassword).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only HTTP 2xx replies are parsed. Any other status just hides the dialog,
                    // with no alert.
                    if (response.isSuccessful()) {
                        try {
                            // string() reads the whole body and can throw IOException, which is
                            // caught by the outer catch below.
                            String result = response.body().string();
                            Log.d("BODY_USER", result);

                            try {
                                 _CustomProgress.hideProgress();

                                JSONObject jsonObject = new JSONObject(result);
                                // getInt and getString throw JSONException when a key is missing
                                // or has the wrong type. For example
                                // {"success":1,"message":"OK","datas":{...}} signs in, while
                                // {"success":0,"message":"Wrong password"} shows that message.
                                int success = jsonObject.getInt("success");
                                String message = jsonObject.getString("message");

                                // Any positive value counts as success, so 1 and 2 are treated
                                // alike, and 0 or a negative value takes the alert branch.
                                if (success > 0 ) {
                                    JSONObject infoUser = jsonObject.getJSONObject("datas");

                                    // Saving "true" here makes later starts of this screen and
                                    // WelcomeActivity forward directly to MainActivity.
                                    AppHelper.SaveSharedPreferences(getApplicationContext(), "isLogin", "true");
                                    // The "datas" object is stored as its JSON text under the
                                    // "users" key.
                                    AppHelper.SaveSharedPreferences(getApplicationContext(), "users", infoUser.toString());
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    // OnYes does nothing, so closing the alert leaves the form
                                    // filled in for another try.
                                    _CustomAlert.AlertSimple(context, "", message, new AlertActions() {
                                        @Override
                                        public void OnYes() {

                                        }
                                    });
                                }
                            } catch (final JSONException e) {
                                // A malformed reply is only logged; the dialog is closed but the
                                // user sees no message.
                                Log.e("ERROR", "JSONObject Convert : ", e);
                                _CustomProgress.hideProgress();
                            }

                        } catch (IOException ex) {
                            ex.printStackTrace();
                            Log.e("error app", "post submitted to API.", ex);
                            _CustomProgress.hideProgress();
                        }
                    } else {
                        // A non-2xx status ends silently apart from closing the dialog.
                        _CustomProgress.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached when the request cannot be carried out, so a generic connectivity
                    // alert is shown and not a server message.
                    _CustomProgress.hideProgress();
                    _CustomAlert.AlertSimple(context, "", "Please check your internet access", new AlertActions() {
                        @Override
                        public void OnYes() {

                        }
                    });
                }

            });

        } else {
            // Reached without any network request when either field is empty or only whitespace.
            _CustomAlert.AlertSimple(this, "", "Username & password tidak boleh kosong !", new AlertActions() {
                @Override
                public void OnYes() {

                }
            });
        }
    }

}
