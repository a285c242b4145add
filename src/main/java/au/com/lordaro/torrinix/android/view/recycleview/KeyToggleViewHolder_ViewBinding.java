/*
 * Gives a KeyToggleViewHolder its label, switch and divider from the row view, and clears them
 * again on unbind. A second unbind throws.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class KeyToggleViewHolder_ViewBinding implements Unbinder {
  private KeyToggleViewHolder target;

  public KeyToggleViewHolder_ViewBinding(KeyToggleViewHolder target, View source) {
    this.target = target;

    target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'mTxtKey'", TextView.class);
    // The switch lookup checks for the framework Switch type, so a layout holding a different
    // toggle widget under this id fails here.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitch'", Switch.class);
    // The divider is kept as a generic View and is only looked up by id.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    KeyToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the guard above throws if unbind runs again.
    this.target = null;

    target.mTxtKey = null;
    target.mSwitch = null;
    target.mDivider = null;
  }
}
