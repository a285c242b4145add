/*
 * Binds an expense request row's type, amount, attachment and notes icons, status and divider into
 * an ExpenseRequestViewHolder, and clears them in unbind. All six ids must be present in the item
 * layout, or construction throws.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ExpenseRequestViewHolder_ViewBinding implements Unbinder {
  private ExpenseRequestViewHolder target;

  public ExpenseRequestViewHolder_ViewBinding(ExpenseRequestViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.expense_type, "field 'type'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.expense_amount, "field 'txtAmount'", TextView.class);
    // Both icons must be ImageViews. A mismatched view class under either id fails here with the
    // field name in the message.
    target.imgAttachments = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'imgAttachments'", ImageView.class);
    target.imgNotes = Utils.findRequiredViewAsType(source, R.id.img_notes, "field 'imgNotes'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.expense_status, "field 'status'", TextView.class);
    // divider is untyped, so any view under R.id.divider is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ExpenseRequestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.txtAmount = null;
    target.imgAttachments = null;
    target.imgNotes = null;
    target.status = null;
    target.divider = null;
  }
}
