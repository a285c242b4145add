/*
 * Connects a SearchLeaveManagerActivity to its layout by setting the activity's mRecyclerView from
 * the source view and the recycler_view id, as a RecyclerView. unbind later clears that field and
 * the stored activity.
 */
package au.com.lordaro.torrinix.android.leave.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SearchLeaveManagerActivity_ViewBinding implements Unbinder {
  private SearchLeaveManagerActivity activity;

  public SearchLeaveManagerActivity_ViewBinding(SearchLeaveManagerActivity activity, View source) {
    this.activity = activity;
    activity.mRecyclerView = Utils.a(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  public void unbind() {
    SearchLeaveManagerActivity activity = this.activity;
    // The first unbind nulls the stored activity, so a second call finds null here and throws;
    // each binding can be released only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRecyclerView = null;
  }
}
