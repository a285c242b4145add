/*
 * Binds a LeaveEstimateToggleViewHolder: mTxtKey and txtValue as TextViews, mSwitch as an
 * android.widget.Switch from the switch_view id, and mDivider as a required view. This binding
 * attaches no listener to the switch. unbind nulls all four fields and throws if repeated.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeaveEstimateToggleViewHolder_ViewBinding implements Unbinder {
  private LeaveEstimateToggleViewHolder target;

  public LeaveEstimateToggleViewHolder_ViewBinding(LeaveEstimateToggleViewHolder target, View source) {
    this.target = target;
    target.mTxtKey = Utils.a(source, R.id.txt_key, "field 'mTxtKey'", TextView.class);
    target.mSwitch = Utils.a(source, R.id.switch_view, "field 'mSwitch'", Switch.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.txtValue = Utils.a(source, R.id.txt_value, "field 'txtValue'", TextView.class);
  }

  public void unbind() {
    LeaveEstimateToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTxtKey = null;
    target.mSwitch = null;
    target.mDivider = null;
    target.txtValue = null;
  }
}
