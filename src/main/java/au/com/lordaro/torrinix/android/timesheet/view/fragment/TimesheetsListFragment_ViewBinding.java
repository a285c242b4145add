/*
 * Wires the timesheets list fragment's draft, acceptance, approve and decline views onto its
 * fields from the given root view, building on the pull-to-refresh base binding.
 */
package au.com.lordaro.torrinix.android.timesheet.view.fragment;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.view.PullToRefreshFragment_ViewBinding;

import butterknife.internal.Utils;

public final class TimesheetsListFragment_ViewBinding extends PullToRefreshFragment_ViewBinding<TimesheetsListFragment> {
  public TimesheetsListFragment_ViewBinding(TimesheetsListFragment target, View source) {
    // The base binding runs first, so the fields it handles are set before these; none of the
    // lookups below read anything it sets.
    super(target, source);

    target.txtDraft = Utils.a(source, R.id.txt_drafts, "field 'txtDraft'", TextView.class);
    // findRequiredView throws an exception naming the field when source lacks the id, so the
    // layout must contain each of these ids.
    target.acceptanceView = Utils.findRequiredView(source, R.id.acceptance_view, "field 'acceptanceView'");
    target.layoutApprove = Utils.findRequiredView(source, R.id.layout_approve, "field 'layoutApprove'");
    target.layoutDecline = Utils.findRequiredView(source, R.id.layout_decline, "field 'layoutDecline'");
    target.txtDecline = Utils.a(source, R.id.txt_decline, "field 'txtDecline'", TextView.class);
    target.txtApprove = Utils.a(source, R.id.txt_approve, "field 'txtApprove'", TextView.class);
  }
}
