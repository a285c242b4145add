/*
 * Sets the date TextView of a LeavBalanceDashboardTitleViewHolder from the
 * leave_balances_title_date id, and unbind clears it along with the stored holder. A second unbind
 * throws IllegalStateException because the holder reference is already null.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeavBalanceDashboardTitleViewHolder_ViewBinding implements Unbinder {
  private LeavBalanceDashboardTitleViewHolder target;

  public LeavBalanceDashboardTitleViewHolder_ViewBinding(LeavBalanceDashboardTitleViewHolder target, View source) {
    this.target = target;
    target.date = Utils.a(source, R.id.leave_balances_title_date, "field 'date'", TextView.class);
  }

  public void unbind() {
    LeavBalanceDashboardTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.date = null;
  }
}
