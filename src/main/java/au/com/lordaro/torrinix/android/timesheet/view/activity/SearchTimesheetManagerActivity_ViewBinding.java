/*
 * Resolves the manager timesheet search screen's recycler view, period length spinner, dates label
 * and error label from the given view and assigns them to the activity, then nulls them again in
 * unbind.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SearchTimesheetManagerActivity_ViewBinding implements Unbinder {
    private SearchTimesheetManagerActivity target;

    public SearchTimesheetManagerActivity_ViewBinding(SearchTimesheetManagerActivity target,
                                                      View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Each lookup fails with an exception naming the quoted field if the id is absent or the
        // view is of another type, for example a TextView under timesheet_list_period.
        target.periodLengthSpinner = Utils.findRequiredViewAsType(view, R.id.timesheet_list_period, "field 'periodLengthSpinner'", Spinner.class);
        target.txtDates = Utils.findRequiredViewAsType(view, R.id.timesheet_list_dates, "field 'txtDates'", TextView.class);
        target.errorView = Utils.findRequiredViewAsType(view, R.id.disconnected, "field 'errorView'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchTimesheetManagerActivity target = this.target;
        // Calling unbind twice throws here, since the first call sets this.target to null before
        // clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.periodLengthSpinner = null;
        target.txtDates = null;
        target.errorView = null;
    }
}
