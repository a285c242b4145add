/*
 * Binds the biddable-shift header's single text field from its root view, and nulls it on unbind,
 * which throws if the binding was already cleared.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftBiddableHeaderTextViewHolder_ViewBinding implements Unbinder {
  private ShiftBiddableHeaderTextViewHolder target;

  public ShiftBiddableHeaderTextViewHolder_ViewBinding(ShiftBiddableHeaderTextViewHolder target,
      View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftBiddableHeaderTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference keeps the holder from pointing at views that may be discarded along
    // with their layout.
    target.txt = null;
  }
}
