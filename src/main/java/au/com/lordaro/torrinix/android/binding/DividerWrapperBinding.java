package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;

/**
 * Binds layout_divider_wrapper, the included wrapper around a row's divider line. It offers bind
 * only.
 */
public final class DividerWrapperBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  private DividerWrapperBinding(@NonNull FrameLayout rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerWrapperBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // A root other than FrameLayout throws ClassCastException here.
      return new DividerWrapperBinding((FrameLayout) rootView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
