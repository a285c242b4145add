/*
 * Connects an AddEditLeaveFragment to its layout views and routes taps on the decline and approve
 * layouts to the fragment's onClickDecline and onClickApprove. The constructor fills the
 * fragment's view fields from the source view and puts a debouncing click listener on each of the
 * two tappable layouts, keeping those views in its own fields as well. unbind nulls every bound
 * fragment field, then detaches both listeners, so the views no longer hold the listeners that
 * capture the fragment.
 */
package au.com.lordaro.torrinix.android.leave.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddEditLeaveFragment_ViewBinding implements Unbinder {
  private AddEditLeaveFragment fragment;
  /**
   * Holds the same object as fragment.layoutDecline, so unbind can still reach it after the
   * fragment field has been nulled.
   */
  private View view;
  private View approveView;

  public AddEditLeaveFragment_ViewBinding(final AddEditLeaveFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recyclerView = Utils.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws, with the quoted description naming the field, when source has no
    // view with this id.
    fragment.acceptanceView = Utils.findRequiredView(source, R.id.acceptance_view, "field 'acceptanceView'");
    view = fragment.layoutDecline = Utils.findRequiredView(source, R.id.leave_decline, "field 'layoutDecline' and method 'onClickDecline'");
    // DebouncingOnClickListener ignores further clicks on debounced views until a re-enable posted
    // to the main thread runs, so a fast double tap reaches onClickDecline once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onClickDecline();
      }
    });
    approveView = fragment.layoutApprove = Utils.findRequiredView(source, R.id.leave_approve, "field 'layoutApprove' and method 'onClickApprove'");
    approveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onClickApprove();
      }
    });
    fragment.txtDecline = Utils.a(source, R.id.txt_decline, "field 'txtDecline'", TextView.class);
    fragment.txtApprove = Utils.a(source, R.id.txt_approve, "field 'txtApprove'", TextView.class);
    fragment.txtTerminatedEmployee = Utils.a(source, R.id.txt_terminated_employee, "field 'txtTerminatedEmployee'", TextView.class);
    fragment.txtInsufficientLeave = Utils.a(source, R.id.txt_accrued_leave, "field 'txtInsufficientLeave'", TextView.class);
    fragment.txtInProgress = Utils.a(source, R.id.txt_in_progress, "field 'txtInProgress'", TextView.class);
  }

  public void unbind() {
    AddEditLeaveFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.recyclerView = null;
    fragment.acceptanceView = null;
    fragment.layoutDecline = null;
    fragment.layoutApprove = null;
    fragment.txtDecline = null;
    fragment.txtApprove = null;
    fragment.txtTerminatedEmployee = null;
    fragment.txtInsufficientLeave = null;
    fragment.txtInProgress = null;

    // Listeners are removed through the binding's own view copies, because the fragment's
    // layoutDecline and layoutApprove were already set to null above.
    view.setOnClickListener(null);
    view = null;
    approveView.setOnClickListener(null);
    approveView = null;
  }
}
