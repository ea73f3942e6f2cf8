/*
 * Connects WelcomeActivity's sign-in and sign-up buttons to its methods and later detaches them.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * finds R.id.goSignIn and R.id.goSignUp, keeps each one and sends their clicks to _SignIn and
 * _SignUp. unbind works once, then throws IllegalStateException.
 */
package com.dravitor.caqi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses it to reject a second call.
     */
    private WelcomeActivity target;

    /**
     * Held only so unbind can remove their listeners.
     */
    private View viewGoSignIn;
    private View viewGoSignUp;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, naming _SignIn in the error message.
        view = Utils.findRequiredView(source, R.id.goSignIn, "method '_SignIn'");
        viewGoSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._SignIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.goSignUp, "method '_SignUp'");
        viewGoSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._SignUp();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Clearing the listeners drops their captured reference to the activity.
        viewGoSignIn.setOnClickListener(null);
        viewGoSignIn = null;
        viewGoSignUp.setOnClickListener(null);
        viewGoSignUp = null;
    }
}
