/*
 * Binds an already-inflated section header with a LinearLayout root to a divider and a text view.
 * bind finds include_divider and wraps that view in a DividerBinding, then finds txt. It throws a
 * NullPointerException naming the first id it could not find.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class SectionDividerTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final FontTextView text;

  private SectionDividerTextBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding divider, @NonNull FontTextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDividerTextBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.include_divider;
      View includeDivider = rootView.findViewById(id);
      if (includeDivider == null) {
        break missingId;
      }
      // DividerBinding.bind stores the found view itself as dividerView, so divider.dividerView is
      // the include_divider view. This row wraps include_divider with DividerBinding, whereas
      // ListDividerTextBinding wraps it with DividerWrapperBinding.
      DividerBinding divider = DividerBinding.bind(includeDivider);

      id = R.id.txt;
      FontTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new SectionDividerTextBinding((LinearLayout) rootView, divider, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
