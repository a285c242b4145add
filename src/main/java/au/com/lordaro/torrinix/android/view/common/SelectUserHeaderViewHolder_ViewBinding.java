/*
 * Gives a SelectUserHeaderViewHolder its single text view from the source view, and unbind nulls
 * it again. A repeated unbind throws.
 */
package au.com.lordaro.torrinix.android.view.common;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SelectUserHeaderViewHolder_ViewBinding implements Unbinder {
  private SelectUserHeaderViewHolder target;

  public SelectUserHeaderViewHolder_ViewBinding(SelectUserHeaderViewHolder target, View source) {
    this.target = target;

    // Fails at once if the header layout lacks this id, instead of failing on a later null access.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectUserHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
