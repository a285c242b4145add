/*
 * Binds a header row's main text, its trailing message text, its background and its divider from
 * the row's root view, and nulls those four fields on unbind.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HeaderTextViewHolder_ViewBinding implements Unbinder {
  private HeaderTextViewHolder target;

  public HeaderTextViewHolder_ViewBinding(HeaderTextViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
    // The field txtMessage takes the view with id txt_end; the two names differ, so search by id
    // when changing the layout.
    target.txtMessage = Utils.a(source, R.id.txt_end, "field 'txtMessage'", TextView.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    HeaderTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.txtMessage = null;
    target.bg = null;
    target.divider = null;
  }
}
