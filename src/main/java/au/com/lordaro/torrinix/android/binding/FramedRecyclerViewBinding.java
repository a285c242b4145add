/*
 * Binds the framed_recyclerview layout to typed references to its RecyclerView and its
 * SwipeRefreshLayout. Only the three-argument inflate exists, so callers must always name a
 * parent, or pass null, and say whether to attach. bind requires frame, recycler_view and
 * swipe_refresh_layout, in that order, and throws naming the first one that is absent. frame is
 * checked and passed to the constructor but is not kept in a field.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.lordaro.torrinix.android.R;

@SuppressWarnings("all")
public final class FramedRecyclerViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FramedRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FramedRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.framed_recyclerview, parent, false);
    // If attachToParent is true and parent is null, this fails, because addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramedRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides the message: a layout missing both recycler_view and
    // swipe_refresh_layout is reported as missing recycler_view.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Because of the root cast, the layout's top-level view must be a LinearLayout.
      return new FramedRecyclerViewBinding((LinearLayout) rootView, frame, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
