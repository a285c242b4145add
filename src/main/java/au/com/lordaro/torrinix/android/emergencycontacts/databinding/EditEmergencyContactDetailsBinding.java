/*
 * Inflates edit_emergency_contact_details, or wraps a view tree already inflated from it, and
 * finds its recycler view by id. Both inflate overloads end in bind. It returns the binding, or
 * throws NullPointerException carrying the resource name of the missing id.
 */
package au.com.lordaro.torrinix.android.emergencycontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;

/**
 * Typed references to the views of edit_emergency_contact_details that the screen reads.
 */
@SuppressWarnings("all")
public final class EditEmergencyContactDetailsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private EditEmergencyContactDetailsBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEmergencyContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditEmergencyContactDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root detached. When attaching is asked for, it
    // is added to the parent afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.edit_emergency_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEmergencyContactDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new EditEmergencyContactDetailsBinding(rootView, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is absent instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
