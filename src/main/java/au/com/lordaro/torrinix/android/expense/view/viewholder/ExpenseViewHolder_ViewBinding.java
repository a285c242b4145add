/*
 * Binds an expense row's title, status, status author, amount, status notes and divider into an
 * ExpenseViewHolder, and nulls them in unbind. Every lookup is required, and a second unbind
 * throws IllegalStateException.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ExpenseViewHolder_ViewBinding implements Unbinder {
  private ExpenseViewHolder target;

  public ExpenseViewHolder_ViewBinding(ExpenseViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // txtStatusChangedBy reads from txt_status_by. The quoted field name, not the id, is what
    // appears in the error.
    target.txtStatusChangedBy = Utils.findRequiredViewAsType(source, R.id.txt_status_by, "field 'txtStatusChangedBy'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtStatusUpdateNotes = Utils.findRequiredViewAsType(source, R.id.txt_status_update_notes, "field 'txtStatusUpdateNotes'", TextView.class);
    // divider is untyped, so only its presence under R.id.divider is checked.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ExpenseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStatus = null;
    target.txtStatusChangedBy = null;
    target.txtAmount = null;
    target.txtStatusUpdateNotes = null;
    target.divider = null;
  }
}
