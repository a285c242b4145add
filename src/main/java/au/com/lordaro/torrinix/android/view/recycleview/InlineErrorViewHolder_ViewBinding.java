/*
 * Gives an InlineErrorViewHolder its message text and its root view from the row view, and clears
 * both on unbind. Calling unbind twice throws.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class InlineErrorViewHolder_ViewBinding implements Unbinder {
  private InlineErrorViewHolder target;

  public InlineErrorViewHolder_ViewBinding(InlineErrorViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    // The root is looked up as a plain View by its own id, which must appear in the row layout.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    InlineErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above detect a repeated call.
    this.target = null;

    target.txt = null;
    target.root = null;
  }
}
