/*
 * Connects LoginActivity's two text fields and its sign-in button to the views in its layout, and
 * later releases them. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor fills the fields from R.id.editUser and R.id.editPass and sends
 * btnSignIn clicks to _SignIn. unbind clears those references and the listener; calling it a
 * second time throws IllegalStateException.
 */
package com.dravitor.caqi;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewSignIn;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the member in the error raised when the id is missing from
        // the layout.
        target._Username = Utils.findRequiredViewAsType(source, R.id.editUser, "field '_Username'", EditText.class);
        target._Password = Utils.findRequiredViewAsType(source, R.id.editPass, "field '_Password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSignIn, "method '_SignIn'");
        // Kept only so unbind can remove the listener from it.
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._SignIn();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target has been nulled.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._Username = null;
        target._Password = null;

        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
    }
}
