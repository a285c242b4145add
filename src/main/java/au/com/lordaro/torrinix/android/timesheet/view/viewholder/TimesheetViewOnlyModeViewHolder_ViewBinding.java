/*
 * Binds the view-only mode holder's button, title and body texts by id, and nulls all three on
 * unbind, which throws if called twice.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets bindings for subclasses of the holder extend this class and reuse these
 * three lookups.
 */
public class TimesheetViewOnlyModeViewHolder_ViewBinding<T extends TimesheetViewOnlyModeViewHolder>
    implements Unbinder {
  protected T target;

  public TimesheetViewOnlyModeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field txt comes from the txt_ok id, matching the annotation on the holder's field.
    target.txt = Utils.a(source, R.id.txt_ok, "field 'txt'", TextView.class);
    target.txtTitle = Utils.a(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtBody = Utils.a(source, R.id.txt_body, "field 'txtBody'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.txtTitle = null;
    target.txtBody = null;
  }
}
