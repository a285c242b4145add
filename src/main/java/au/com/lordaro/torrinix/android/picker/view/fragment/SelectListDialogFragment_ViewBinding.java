/*
 * Gives the list dialog fragment its recycler view, found in source by the recycler_view id, and
 * takes it away again in unbind. A second unbind throws because target is already null.
 */
package au.com.lordaro.torrinix.android.picker.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SelectListDialogFragment_ViewBinding implements Unbinder {
  private SelectListDialogFragment target;

  public SelectListDialogFragment_ViewBinding(SelectListDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
