/*
 * Fills a DocumentViewHolder's name, date, acknowledgment label, approval date, action text and
 * label container from one item view, and nulls them all in unbind. Every lookup is required, so
 * the item layout must contain all six ids or construction throws.
 */
package au.com.lordaro.torrinix.android.document.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class DocumentViewHolder_ViewBinding implements Unbinder {
  private DocumentViewHolder target;

  public DocumentViewHolder_ViewBinding(DocumentViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.other_document_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.other_document_date, "field 'date'", TextView.class);
    // The quoted name matches the field as it is spelled here, and that is the name that appears
    // in the error if the view is missing.
    target.txtAcknoledgmentStatus = Utils.findRequiredViewAsType(source, R.id.txt_acknowledgment_label, "field 'txtAcknoledgmentStatus'", TextView.class);
    target.dateApproved = Utils.findRequiredViewAsType(source, R.id.other_document_date_approved, "field 'dateApproved'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.action_approve, "field 'txtAction'", TextView.class);
    // layoutLabel is fetched as a plain View, so no type check applies to it.
    target.layoutLabel = Utils.findRequiredView(source, R.id.layout_label, "field 'layoutLabel'");
  }

  @Override
  public void unbind() {
    DocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.txtAcknoledgmentStatus = null;
    target.dateApproved = null;
    target.txtAction = null;
    target.layoutLabel = null;
  }
}
