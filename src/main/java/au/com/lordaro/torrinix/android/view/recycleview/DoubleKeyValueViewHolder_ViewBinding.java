/*
 * Gives a DoubleKeyValueViewHolder its two content views, their wrappers, a divider and a tick
 * image from the row view. unbind nulls all six fields and may be called once.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.ImageView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class DoubleKeyValueViewHolder_ViewBinding implements Unbinder {
  private DoubleKeyValueViewHolder target;

  public DoubleKeyValueViewHolder_ViewBinding(DoubleKeyValueViewHolder target, View source) {
    this.target = target;

    // The two content views and their wrappers are kept as generic View, so any view type with
    // these ids can be used.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mViewWrapper1 = Utils.findRequiredView(source, R.id.view_1_wrapper, "field 'mViewWrapper1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mViewWrapper2 = Utils.findRequiredView(source, R.id.view_2_wrapper, "field 'mViewWrapper2'");
    // The divider comes from the double-layout specific id, not from the shared divider id used by
    // other rows.
    target.mDivider = Utils.findRequiredView(source, R.id.divider_double_layout, "field 'mDivider'");
    // The tick reuses the selectable item tick id, so this row's layout must contain that id as an
    // ImageView.
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.selectable_item_tick, "field 'imgTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoubleKeyValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target stops the holder being reachable from this binding, and it makes later
    // unbind calls fail.
    this.target = null;

    target.mView1 = null;
    target.mViewWrapper1 = null;
    target.mView2 = null;
    target.mViewWrapper2 = null;
    target.mDivider = null;
    target.imgTick = null;
  }
}
