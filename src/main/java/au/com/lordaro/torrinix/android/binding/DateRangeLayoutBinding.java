/*
 * Gives typed access to the arrow image and the from and to labels of the layout_date_range
 * layout. inflate builds the layout, attaches it only when asked, and passes the root to bind.
 * bind finds img_arrow, txt_from and txt_to in that order and throws on the first one missing. The
 * constructor accepts the root view but does not keep it, so this holder offers no getRoot.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

public final class DateRangeLayoutBinding {
  @NonNull
  public final ColorFilterImageView arrowImage;

  @NonNull
  public final FontTextView fromText;

  @NonNull
  public final FontTextView toText;

  private DateRangeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ColorFilterImageView arrowImage, @NonNull FontTextView fromText,
      @NonNull FontTextView toText) {
    this.arrowImage = arrowImage;
    this.fromText = fromText;
    this.toText = toText;
  }

  @NonNull
  public static DateRangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is declared non-null here. The inflater uses it to create the root's layout params
    // even when attachToParent is false, and the addView below needs it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ColorFilterImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.txt_from;
      FontTextView fromText = rootView.findViewById(id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.txt_to;
      FontTextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only to match the constructor's parameter type. A root of
      // any other type throws ClassCastException even though that reference is not stored.
      return new DateRangeLayoutBinding((LinearLayout) rootView, arrowImage, fromText, toText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
