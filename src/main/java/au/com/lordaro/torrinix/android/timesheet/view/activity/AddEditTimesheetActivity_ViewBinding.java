/*
 * Binds the timesheet screen's recycler view, warning labels, acceptance area and decline and
 * approve controls onto the activity, and attaches debounced click handlers that call
 * onClickDecline and onClickApprove. The two clickable views are stored both on the activity and
 * in this class, so unbind can clear the activity fields and then remove the listeners. Unlike the
 * other bindings here, calling unbind again returns quietly instead of throwing.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddEditTimesheetActivity_ViewBinding implements Unbinder {
    private AddEditTimesheetActivity target;

    private View viewDecline;

    private View viewApprove;

    public AddEditTimesheetActivity_ViewBinding(final AddEditTimesheetActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // txtOvernightWarning is fetched as an untyped View, while the other labels are checked to
        // be TextViews.
        target.txtOvernightWarning = Utils.findRequiredView(source, R.id.txt_overnight_warning, "field 'txtOvernightWarning'");
        target.txtClassificationShiftWarning = Utils.findRequiredViewAsType(source, R.id.txt_classification_shift_warning, "field 'txtClassificationShiftWarning'", TextView.class);
        target.txtTerminatedEmployee = Utils.findRequiredViewAsType(source, R.id.txt_terminated_employee, "field 'txtTerminatedEmployee'", TextView.class);
        target.acceptanceView = Utils.findRequiredView(source, R.id.acceptance_view, "field 'acceptanceView'");
        // This id serves as both a field and a click target, so one lookup fills
        // target.layoutDecline and viewDecline, which unbind uses later to detach the listener.
        view = Utils.findRequiredView(source, R.id.timesheet_decline, "field 'layoutDecline' and method 'onClickDecline'");
        target.layoutDecline = view;
        viewDecline = view;
        // The handler captures the final target parameter rather than reading this.target, so
        // clearing this.target in unbind does not change which activity it calls; only removing
        // the listener stops it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickDecline();
            }
        });
        view = Utils.findRequiredView(source, R.id.timesheet_approve, "field 'layoutApprove' and method 'onClickApprove'");
        target.layoutApprove = view;
        viewApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickApprove();
            }
        });
        target.txtDecline = Utils.findRequiredViewAsType(source, R.id.txt_decline, "field 'txtDecline'", TextView.class);
        target.txtApprove = Utils.findRequiredViewAsType(source, R.id.txt_approve, "field 'txtApprove'", TextView.class);
    }

    @Override
    public void unbind() {
        AddEditTimesheetActivity target = this.target;
        // A null target means bindings were already cleared; returning here makes repeat calls
        // harmless and also skips the listener removal, which the first call already did.
        if (target == null) return;
        this.target = null;

        target.mRecyclerView = null;
        target.txtOvernightWarning = null;
        target.txtClassificationShiftWarning = null;
        target.txtTerminatedEmployee = null;
        target.acceptanceView = null;
        target.layoutDecline = null;
        target.layoutApprove = null;
        target.txtDecline = null;
        target.txtApprove = null;

        // The listeners are removed after the activity fields are nulled; viewDecline and
        // viewApprove are this class's own references, so they are still set at this point.
        viewDecline.setOnClickListener(null);
        viewDecline = null;
        viewApprove.setOnClickListener(null);
        viewApprove = null;
    }
}
