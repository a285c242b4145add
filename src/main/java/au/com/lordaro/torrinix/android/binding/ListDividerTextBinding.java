/*
 * Binds an already-inflated list divider row with a LinearLayout root to its included divider and
 * its text view. bind finds include_divider and wraps it with DividerWrapperBinding, then finds
 * txt. It throws a NullPointerException with the name of the first id it could not find.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class ListDividerTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerWrapperBinding divider;

  @NonNull
  public final FontTextView text;

  private ListDividerTextBinding(@NonNull LinearLayout rootView,
      @NonNull DividerWrapperBinding divider, @NonNull FontTextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDividerTextBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.include_divider;
      View includeDivider = rootView.findViewById(id);
      if (includeDivider == null) {
        break missingId;
      }
      // The nested bind runs before txt is looked up, so anything it throws surfaces ahead of a
      // missing txt.
      DividerWrapperBinding divider = DividerWrapperBinding.bind(includeDivider);

      id = R.id.txt;
      FontTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new ListDividerTextBinding((LinearLayout) rootView, divider, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
