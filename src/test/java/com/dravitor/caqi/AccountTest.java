/*
 * Tests the sign-in flow under Robolectric against the test back end. They cover the welcome
 * screen's two buttons and a sign-in that stores the user so that the next welcome skips to the
 * main menu. They also cover three refused sign-ins and the main menu's pages and sign-out.
 * Screens are built directly, and where each would lead is read from the shadow activity's next
 * started intent rather than launched. AppTestCase's setup points "caqi.api" at the back end
 * before each test.
 */
package com.dravitor.caqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.page.AboutActivity;
import com.dravitor.caqi.page.ProjectActivity;
import com.dravitor.caqi.page.SycronizeActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTestCase {

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one or
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private LoginActivity signInWith(String user, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editUser)).setText(user);
        ((EditText) login.findViewById(R.id.editPass)).setText(password);
        // The click starts an asynchronous request whose answer arrives through the main looper,
        // which is why callers wait.
        login.findViewById(R.id.btnSignIn).performClick();
        return login;
    }

    @Test
    public void welcomeOffersSignInAndSignUp() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.findViewById(R.id.goSignIn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome));
        // Without idling, the re-enable posted by the first click has not run and the second click
        // would be dropped.
        idle();
        welcome.findViewById(R.id.goSignUp).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted(welcome));
        // One child under the content frame shows that the sign-up layout was inflated.
        assertEquals(1, ((ViewGroup) Robolectric.setupActivity(SignUpActivity.class).findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void signInStoresUserAndNextStartSkipsWelcome() throws Exception {
        final LoginActivity login = signInWith("surveyor", "secret");
        // The login screen finishes only after the server accepts the credentials.
        waitFor("the main menu", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertEquals("true", AppHelper.GetSharedPreferences(app, "isLogin", ""));
        // The back end's "surveyor" account has UserID 1.
        assertEquals("1", AppHelper.getUserInfo(app).getString("UserID"));

        // With isLogin "true", a new welcome screen forwards straight to MainActivity and
        // finishes.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signInRefusalsShowAlerts() throws Exception {
        // A username of a single space counts as empty. The alert is checked right away, with no
        // wait, because no server call is made.
        LoginActivity blank = signInWith(" ", "secret");
        assertEquals("Username & password tidak boleh kosong !", alertMessage());
        idle();

        final LoginActivity wrong = signInWith("surveyor", "nope");
        waitFor("the server's message", new Callable<Boolean>() {
            public Boolean call() {
                return "Username or password is wrong".equals(alertMessage());
            }
        });
        assertNull(nextStarted(wrong));
        // isLogin was never written, so the "" default comes back.
        assertEquals("", AppHelper.GetSharedPreferences(app, "isLogin", ""));
        idle();

        // Port 1 on this machine refuses connections, so the request fails. clearData sets the
        // address again before the next test.
        System.setProperty("caqi.api", "http://127.0.0.1:1/index.php/api/");
        signInWith("surveyor", "secret");
        waitFor("the connection alert", new Callable<Boolean>() {
            public Boolean call() {
                return "Please check your internet access".equals(alertMessage());
            }
        });
    }

    @Test
    public void mainMenuOpensEachPageAndSignOutReturnsToWelcome() {
        // Stores user 1 directly, with no server call.
        signIn("1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn_videos, R.id.btn_capture, R.id.btn_uploads, R.id.btn_about};
        String[] pages = {ProjectActivity.class.getName(), ProjectActivity.class.getName(),
                SycronizeActivity.class.getName(), AboutActivity.class.getName()};
        // Videos and capture both open ProjectActivity, told apart by ExecuteType. Uploads and
        // about carry no such extra.
        String[] types = {"EXE_VIDEOS", "EXE_IMAGES", null, null};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i], intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("ExecuteType"));
            idle();
        }
        assertEquals(1, ((ViewGroup) Robolectric.setupActivity(AboutActivity.class).findViewById(android.R.id.content)).getChildCount());

        main.findViewById(R.id.btn_signout).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(main));
        // Sign-out writes "false" instead of removing the key, and the next welcome screen then
        // stays open.
        assertEquals("false", AppHelper.GetSharedPreferences(app, "isLogin", ""));
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertNull(nextStarted(welcome));
    }
}
