/*
 * Binds the shift-swap header's title text, trailing message text and background view, and nulls
 * all three on unbind; unlike the general header binding it binds no divider.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftSwapHeaderTextViewHolder_ViewBinding implements Unbinder {
  private ShiftSwapHeaderTextViewHolder target;

  public ShiftSwapHeaderTextViewHolder_ViewBinding(ShiftSwapHeaderTextViewHolder target,
      View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
    // The field txtMessage is filled from the view whose id is txt_end, not an id of matching
    // name.
    target.txtMessage = Utils.a(source, R.id.txt_end, "field 'txtMessage'", TextView.class);
    // Any missing id here makes findRequiredView throw during construction, before the holder is
    // used.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    ShiftSwapHeaderTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.txtMessage = null;
    target.bg = null;
  }
}
