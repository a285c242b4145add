/*
 * Binds the list view of AddEditLineItemActivity at construction and nulls it in unbind, which
 * throws IllegalStateException on a second call.
 */
package au.com.lordaro.torrinix.android.expense.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AddEditLineItemActivity_ViewBinding implements Unbinder {
  private AddEditLineItemActivity target;

  public AddEditLineItemActivity_ViewBinding(AddEditLineItemActivity target, View source) {
    this.target = target;

    // Construction throws if R.id.recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddEditLineItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
