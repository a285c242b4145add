/*
 * Binds a HorizontalKeyValueViewHolder's key text, value text and divider from the row view, and
 * unbind clears them. Only one unbind per binding is allowed.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HorizontalKeyValueViewHolder_ViewBinding implements Unbinder {
  private HorizontalKeyValueViewHolder target;

  public HorizontalKeyValueViewHolder_ViewBinding(HorizontalKeyValueViewHolder target,
      View source) {
    this.target = target;

    // The key and value use the shared txt_key and txt_value ids, so any layout used for this
    // holder must define both as TextView.
    target.txtKey = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'txtKey'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'txtValue'", TextView.class);
    // The divider can be any view type; it is only looked up by id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    HorizontalKeyValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes the guard above throw on any second call.
    this.target = null;

    target.txtKey = null;
    target.txtValue = null;
    target.divider = null;
  }
}
