/*
 * Binds the date text of an ExpenseDashboardTitleViewHolder at construction and nulls it in
 * unbind, which throws IllegalStateException on a second call.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ExpenseDashboardTitleViewHolder_ViewBinding implements Unbinder {
  private ExpenseDashboardTitleViewHolder target;

  public ExpenseDashboardTitleViewHolder_ViewBinding(ExpenseDashboardTitleViewHolder target,
      View source) {
    this.target = target;

    // The date view is found under a timesheet-named id. The layout used with this holder must
    // contain that id, or construction throws.
    target.date = Utils.findRequiredViewAsType(source, R.id.dash_timesheets_title_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpenseDashboardTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
