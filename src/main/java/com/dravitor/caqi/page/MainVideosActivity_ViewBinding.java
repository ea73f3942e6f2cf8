/*
 * Binds the video screen's four respondent text views, its list and its search box into a
 * MainVideosActivity, and clears them again. The one-argument constructor searches the window's
 * decor view. unbind nulls the held activity first and then every bound field, so a binding can be
 * unbound only once.
 */
package com.dravitor.caqi.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.caqi.R;

public class MainVideosActivity_ViewBinding implements Unbinder {
  private MainVideosActivity target;

  public MainVideosActivity_ViewBinding(MainVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainVideosActivity_ViewBinding(MainVideosActivity target, View source) {
    this.target = target;

    // Unlike the image screen's binding, these ids match the field names with no suffix. Any id
    // missing from the layout, or bound to another view type, makes construction throw.
    target.LtextDistance = Utils.findRequiredViewAsType(source, R.id.LtextDistance, "field 'LtextDistance'", TextView.class);
    target.LtextRespondenCode = Utils.findRequiredViewAsType(source, R.id.LtextRespondenCode, "field 'LtextRespondenCode'", TextView.class);
    target.LtextRespondenLabel = Utils.findRequiredViewAsType(source, R.id.LtextRespondenLabel, "field 'LtextRespondenLabel'", TextView.class);
    target.LtextRespondenAddress = Utils.findRequiredViewAsType(source, R.id.LtextRespondenAddress, "field 'LtextRespondenAddress'", TextView.class);
    target.listViewVideos = Utils.findRequiredViewAsType(source, R.id.listViewVideos, "field 'listViewVideos'", ListView.class);
    target.editSearchVideos = Utils.findRequiredViewAsType(source, R.id.editSearchVideos, "field 'editSearchVideos'", EditText.class);
  }

  @Override
  public void unbind() {
    MainVideosActivity target = this.target;
    // A repeated unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LtextDistance = null;
    target.LtextRespondenCode = null;
    target.LtextRespondenLabel = null;
    target.LtextRespondenAddress = null;
    target.listViewVideos = null;
    target.editSearchVideos = null;
  }
}
