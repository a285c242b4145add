/*
 * Binds the single text view of a DocumentSummaryViewHolder at construction and nulls it in
 * unbind, which throws IllegalStateException on a second call.
 */
package au.com.lordaro.torrinix.android.document.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class DocumentSummaryViewHolder_ViewBinding implements Unbinder {
  private DocumentSummaryViewHolder target;

  public DocumentSummaryViewHolder_ViewBinding(DocumentSummaryViewHolder target, View source) {
    this.target = target;

    // Construction throws, naming txt, if R.id.txt is missing or is not a TextView.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
