/*
 * Binds a new-attachment row's image, name, edit-action text and divider into a
 * NewAttachmentViewHolder, and clears them in unbind. It uses the same four ids as the attachment
 * row, so either holder can read a layout that defines them.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NewAttachmentViewHolder_ViewBinding implements Unbinder {
  private NewAttachmentViewHolder target;

  public NewAttachmentViewHolder_ViewBinding(NewAttachmentViewHolder target, View source) {
    this.target = target;

    // The image and the two texts are checked against their view classes, and construction throws
    // on the first mismatch or missing id.
    target.img = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.attachment_name, "field 'txt'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.edit_attachment, "field 'txtAction'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    NewAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txt = null;
    target.txtAction = null;
    target.divider = null;
  }
}
