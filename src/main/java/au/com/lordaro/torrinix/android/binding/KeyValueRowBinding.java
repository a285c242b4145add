/*
 * Binds an already-inflated key/value row with a LinearLayout root, exposing its divider, image,
 * key label and value label. bind finds divider, img, layout_parent, txt_key and txt_value in that
 * order and throws naming the first id that is absent. layout_parent and the root must exist and
 * be LinearLayouts, but the constructor keeps neither, so no getRoot is offered.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class KeyValueRowBinding {
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView keyText;

  @NonNull
  public final FontTextView valueText;

  private KeyValueRowBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding divider,
      @NonNull ImageView image, @NonNull LinearLayout layoutParent,
      @NonNull FontTextView keyText, @NonNull FontTextView valueText) {
    this.divider = divider;
    this.image = image;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @NonNull
  public static KeyValueRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // The divider view is wrapped at once, and the returned holder's dividerView is this same
      // view.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      // A view of another type under layout_parent fails this assignment with a ClassCastException
      // rather than the missing-view error.
      LinearLayout layoutParent = rootView.findViewById(id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.txt_key;
      FontTextView keyText = rootView.findViewById(id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.txt_value;
      FontTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The order of arguments must match the constructor, where image and the two texts share
      // types with their neighbours. keyText and valueText are both FontTextView, so swapping them
      // would still compile.
      return new KeyValueRowBinding((LinearLayout) rootView, binding_divider, image, layoutParent,
          keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
