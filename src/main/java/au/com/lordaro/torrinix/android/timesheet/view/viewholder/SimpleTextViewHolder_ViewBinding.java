/*
 * Binds the simple text row's one text field from its root view by id, and nulls it on unbind,
 * throwing if that happens twice.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SimpleTextViewHolder_ViewBinding implements Unbinder {
  private SimpleTextViewHolder target;

  public SimpleTextViewHolder_ViewBinding(SimpleTextViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs the holder's txt is null, so the holder should not touch it until bound
    // again.
    target.txt = null;
  }
}
