/*
 * Binds a status row's text and background view onto the holder, and nulls both on unbind, which
 * throws on a second call.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class StatusTextViewHolder_ViewBinding implements Unbinder {
  private StatusTextViewHolder target;

  public StatusTextViewHolder_ViewBinding(StatusTextViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
    // bg is kept as a plain View; findRequiredView throws naming the field if the layout lacks the
    // bg id.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    StatusTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.bg = null;
  }
}
