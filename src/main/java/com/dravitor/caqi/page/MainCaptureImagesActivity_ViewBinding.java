/*
 * Binds six views of the image-capture screen into fields of a MainCaptureImagesActivity and
 * clears them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each id under the given root and casts the view to the field's
 * type. unbind drops the held activity and nulls every bound field, so it can run only once per
 * binding object.
 */
package com.dravitor.caqi.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitor.caqi.R;

public class MainCaptureImagesActivity_ViewBinding implements Unbinder {
  private MainCaptureImagesActivity target;

  public MainCaptureImagesActivity_ViewBinding(MainCaptureImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainCaptureImagesActivity_ViewBinding(MainCaptureImagesActivity target, View source) {
    this.target = target;

    // Every id here ends in "Images" while the field names do not, so renaming a layout id means
    // editing these lines. Each lookup throws, naming the field, if the id is absent or the view
    // has another type.
    target.LtextDistance = Utils.findRequiredViewAsType(source, R.id.LtextDistanceImages, "field 'LtextDistance'", TextView.class);
    target.LtextRespondenCode = Utils.findRequiredViewAsType(source, R.id.LtextRespondenCodeImages, "field 'LtextRespondenCode'", TextView.class);
    target.LtextRespondenLabel = Utils.findRequiredViewAsType(source, R.id.LtextRespondenLabelImages, "field 'LtextRespondenLabel'", TextView.class);
    target.LtextRespondenAddress = Utils.findRequiredViewAsType(source, R.id.LtextRespondenAddressImages, "field 'LtextRespondenAddress'", TextView.class);
    target.listViewImages = Utils.findRequiredViewAsType(source, R.id.listViewImages, "field 'listViewImages'", ListView.class);
    target.editSearchImages = Utils.findRequiredViewAsType(source, R.id.editSearchImages, "field 'editSearchImages'", EditText.class);
  }

  @Override
  public void unbind() {
    MainCaptureImagesActivity target = this.target;
    // A second unbind on the same binding reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LtextDistance = null;
    target.LtextRespondenCode = null;
    target.LtextRespondenLabel = null;
    target.LtextRespondenAddress = null;
    target.listViewImages = null;
    target.editSearchImages = null;
  }
}
