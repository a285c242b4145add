/*
 * Binds the activity_add_edit_line_item layout to a typed reference to its one required
 * RecyclerView. The layout's root must be a LinearLayout. inflate builds the tree and passes it to
 * bind, and bind can also be called on a tree that is already inflated.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;

@SuppressWarnings("all")
public final class AddEditLineItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AddEditLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AddEditLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching happens only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_edit_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditLineItemBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: the lookup either succeeds or
    // throws at once with the resource name of recycler_view.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AddEditLineItemBinding((LinearLayout) rootView, recyclerView);
  }
}
