/*
 * Wraps a view tree with a LinearLayout root that holds an image found by the id img and a text
 * view found by the id txt. inflate builds that tree from the add_timesheet_option layout, adds it
 * to the parent when asked, and passes the root to bind. bind looks up both children and returns a
 * holder with direct references to them, or throws a NullPointerException naming the first id
 * whose lookup came back null.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

public final class AddTimesheetOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorFilterImageView image;

  @NonNull
  public final FontTextView text;

  private AddTimesheetOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ColorFilterImageView image, @NonNull FontTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTimesheetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false makes the inflater return the layout's own root
    // rather than the parent. That root is what bind casts to LinearLayout. The view is then added
    // to parent by hand only when the caller asked for it.
    View root = inflater.inflate(R.layout.add_timesheet_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTimesheetOptionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      ColorFilterImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt;
      FontTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new AddTimesheetOptionBinding((LinearLayout) rootView, image, text);
    }
    // This line is reached only through a break, so id holds the id that was not found.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
