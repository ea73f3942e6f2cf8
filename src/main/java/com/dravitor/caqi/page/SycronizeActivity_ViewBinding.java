/*
 * Binds six TextViews from SycronizeActivity's layout into the activity's fields by resource id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one accepts any root view. unbind works once: it nulls the stored target
 * first, so a second call throws.
 */
package com.dravitor.caqi.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.caqi.R;

public class SycronizeActivity_ViewBinding implements Unbinder {
  private SycronizeActivity target;

  public SycronizeActivity_ViewBinding(SycronizeActivity target) {
    // The decor view spans the whole window, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SycronizeActivity_ViewBinding(SycronizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView, naming the field in the message.
    target.countImagesStatus = Utils.findRequiredViewAsType(source, R.id.countImagesStatus, "field 'countImagesStatus'", TextView.class);
    target.countImagesAvaliable = Utils.findRequiredViewAsType(source, R.id.countImagesAvaliable, "field 'countImagesAvaliable'", TextView.class);
    target.countImagesUploaded = Utils.findRequiredViewAsType(source, R.id.countImagesUploaded, "field 'countImagesUploaded'", TextView.class);
    target.countVideosStatus = Utils.findRequiredViewAsType(source, R.id.countVideosStatus, "field 'countVideosStatus'", TextView.class);
    target.countVideoAvaliable = Utils.findRequiredViewAsType(source, R.id.countVideoAvaliable, "field 'countVideoAvaliable'", TextView.class);
    target.countVideosUploaded = Utils.findRequiredViewAsType(source, R.id.countVideosUploaded, "field 'countVideosUploaded'", TextView.class);
  }

  @Override
  public void unbind() {
    SycronizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call hits the guard above.
    this.target = null;

    target.countImagesStatus = null;
    target.countImagesAvaliable = null;
    target.countImagesUploaded = null;
    target.countVideosStatus = null;
    target.countVideoAvaliable = null;
    target.countVideosUploaded = null;
  }
}
