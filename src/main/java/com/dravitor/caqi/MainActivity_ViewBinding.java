/*
 * Connects MainActivity's five buttons to its navigation methods and later detaches them. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each required button, keeps it in a field and gives it a listener that
 * calls the matching method on target. unbind checks and clears target, then removes each listener
 * and drops each view, so it works only once.
 */
package com.dravitor.caqi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private MainActivity target;

    /**
     * These view fields exist only so unbind can later remove the listeners it set.
     */
    private View viewVideos;
    private View viewCapture;
    private View viewSignOut;
    private View viewUploads;
    private View viewAbout;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // One variable is reused for every lookup; each result is copied into its own field before
        // the next lookup replaces it.
        View view;
        // Throws if the layout has no R.id.btn_videos, and the same applies to each lookup below.
        view = Utils.findRequiredView(source, R.id.btn_videos, "method '_VideosPage'");
        viewVideos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._VideosPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_capture, "method '_CaptureImagesPage'");
        viewCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._CaptureImagesPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signout, "method '_SignOutPage'");
        viewSignOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._SignOutPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_uploads, "method '_SycronizePage'");
        viewUploads = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._SycronizePage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_about, "method '_AboutPage'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._AboutPage();
            }
        });
    }

    @Override
    public void unbind() {
        // Checking and then nulling target makes a second unbind fail at once instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the view's reference to the listener, which captured
        // target.
        viewVideos.setOnClickListener(null);
        viewVideos = null;
        viewCapture.setOnClickListener(null);
        viewCapture = null;
        viewSignOut.setOnClickListener(null);
        viewSignOut = null;
        viewUploads.setOnClickListener(null);
        viewUploads = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
    }
}
