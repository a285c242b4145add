/*
 * Binds AddEditExpenseActivity to its list, terminated-employee text, acceptance area and
 * decline/approve controls, and attaches click handlers that call onClickDecline and
 * onClickApprove. The constructor stores each view in the activity and also keeps the two
 * clickable views privately. unbind clears the activity fields and then detaches both listeners.
 * unbind can run only once, after the constructor.
 */
package au.com.lordaro.torrinix.android.expense.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddEditExpenseActivity_ViewBinding implements Unbinder {
  private AddEditExpenseActivity target;

  /**
   * Kept so that unbind can still remove the click listeners after the activity's fields have been
   * nulled.
   */
  private View viewDecline;

  private View viewApprove;

  public AddEditExpenseActivity_ViewBinding(final AddEditExpenseActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.txtTerminatedEmployee = Utils.findRequiredViewAsType(source, R.id.txt_terminated_employee, "field 'txtTerminatedEmployee'", TextView.class);
    target.acceptanceView = Utils.findRequiredView(source, R.id.acceptance_view, "field 'acceptanceView'");
    // The decline layout is both an activity field and the click target. Its debouncing listener
    // ignores a repeat click until the main thread has run the post queued by the first one.
    view = Utils.findRequiredView(source, R.id.expense_decline, "field 'layoutDecline' and method 'onClickDecline'");
    target.layoutDecline = view;
    viewDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.expense_approve, "field 'layoutApprove' and method 'onClickApprove'");
    target.layoutApprove = view;
    viewApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickApprove();
      }
    });
    // The text views inside the decline and approve areas are bound separately from their
    // clickable layouts.
    target.txtDecline = Utils.findRequiredViewAsType(source, R.id.txt_decline, "field 'txtDecline'", TextView.class);
    target.txtApprove = Utils.findRequiredViewAsType(source, R.id.txt_approve, "field 'txtApprove'", TextView.class);
  }

  @Override
  public void unbind() {
    AddEditExpenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.txtTerminatedEmployee = null;
    target.acceptanceView = null;
    target.layoutDecline = null;
    target.layoutApprove = null;
    target.txtDecline = null;
    target.txtApprove = null;

    // If these listeners were left in place, the views would still reference the activity through
    // the captured target.
    viewDecline.setOnClickListener(null);
    viewDecline = null;
    viewApprove.setOnClickListener(null);
    viewApprove = null;
  }
}
