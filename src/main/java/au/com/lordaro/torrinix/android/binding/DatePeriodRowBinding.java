/*
 * Binds an already-inflated row with a LinearLayout root to its divider, its date span view and
 * its key label; callers pass the row to bind. bind checks five ids in order (divider, img,
 * layout_parent, period, txt_key) and throws on the first one that is absent. img and
 * layout_parent must exist and have the declared types, but the constructor stores only the root,
 * the divider binding, the period view and the key text.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.DateSpanView;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class DatePeriodRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final DateSpanView period;

  @NonNull
  public final FontTextView keyText;

  private DatePeriodRowBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding divider,
      @NonNull ImageView image, @NonNull LinearLayout layoutParent, @NonNull DateSpanView period,
      @NonNull FontTextView keyText) {
    this.rootView = rootView;
    this.divider = divider;
    this.period = period;
    this.keyText = keyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePeriodRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // DividerBinding.bind wraps the found view itself, so divider.dividerView and this divider
      // view are the same object. The wrapping happens before the remaining ids are checked.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      // A view of another type under layout_parent fails this assignment with a
      // ClassCastException, not the missing-view error.
      LinearLayout layoutParent = rootView.findViewById(id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.period;
      DateSpanView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.txt_key;
      FontTextView keyText = rootView.findViewById(id);
      if (keyText == null) {
        break missingId;
      }

      return new DatePeriodRowBinding((LinearLayout) rootView, binding_divider, image, layoutParent,
          period, keyText);
    }
    // Only a break reaches this line, so id is the first lookup that returned null. The resource
    // name of that id becomes the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
