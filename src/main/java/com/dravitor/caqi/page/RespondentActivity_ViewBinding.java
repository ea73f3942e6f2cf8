/*
 * Connects RespondentActivity's list and search box fields to their views by ID, and sets them
 * back to null on unbind. The one-argument constructor looks the views up in the activity window's
 * decor view. If a view is missing or of another type, findRequiredViewAsType fails with the given
 * field description.
 */
package com.dravitor.caqi.page;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.caqi.R;

public class RespondentActivity_ViewBinding implements Unbinder {
  private RespondentActivity target;

  @UiThread
  public RespondentActivity_ViewBinding(RespondentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RespondentActivity_ViewBinding(RespondentActivity target, View source) {
    this.target = target;

    target.listViewResponden = Utils.findRequiredViewAsType(source, R.id.listViewResponden, "field 'listViewResponden'", ListView.class);
    target.searchResponden = Utils.findRequiredViewAsType(source, R.id.editSearchResponden, "field 'searchResponden'", EditText.class);
  }

  @Override
  public void unbind() {
    RespondentActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewResponden = null;
    target.searchResponden = null;
  }
}
