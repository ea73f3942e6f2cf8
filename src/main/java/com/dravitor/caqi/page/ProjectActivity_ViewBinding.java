/*
 * Binds the project list and its search field into a ProjectActivity and clears them again. The
 * one-argument constructor searches the window's decor view. unbind nulls the held activity first,
 * so a second call throws instead of clearing again.
 */
package com.dravitor.caqi.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.caqi.R;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectActivity_ViewBinding(ProjectActivity target, View source) {
    this.target = target;

    target.listViewProject = Utils.findRequiredViewAsType(source, R.id.listViewProject, "field 'listViewProject'", ListView.class);
    // The field is searchProject but the layout id is editSearchProject; keep both names in mind
    // when renaming.
    target.searchProject = Utils.findRequiredViewAsType(source, R.id.editSearchProject, "field 'searchProject'", EditText.class);
  }

  @Override
  public void unbind() {
    ProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewProject = null;
    target.searchProject = null;
  }
}
