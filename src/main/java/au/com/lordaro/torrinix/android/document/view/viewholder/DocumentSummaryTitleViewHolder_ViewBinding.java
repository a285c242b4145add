/*
 * Binds the count text of a DocumentSummaryTitleViewHolder from its item view at construction and
 * clears it in unbind, which throws IllegalStateException on a second call.
 */
package au.com.lordaro.torrinix.android.document.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class DocumentSummaryTitleViewHolder_ViewBinding implements Unbinder {
  private DocumentSummaryTitleViewHolder target;

  public DocumentSummaryTitleViewHolder_ViewBinding(DocumentSummaryTitleViewHolder target,
      View source) {
    this.target = target;

    // Construction throws, naming txtCount, if R.id.count is missing or is not a TextView.
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentSummaryTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCount = null;
  }
}
