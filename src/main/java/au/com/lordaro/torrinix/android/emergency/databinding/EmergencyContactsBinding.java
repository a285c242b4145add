/*
 * Inflates the emergency_contacts layout, or wraps a view tree already inflated from it, and finds
 * its recycler view and view-only text view by id. Both inflate overloads end in bind. It either
 * returns a binding that holds the root and both views or throws NullPointerException naming the
 * first id it could not find.
 */
package au.com.lordaro.torrinix.android.emergency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;

/**
 * Typed references to the views of emergency_contacts that the screen reads.
 */
@SuppressWarnings("all")
public final class EmergencyContactsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtViewOnly;

  private EmergencyContactsBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView txtViewOnly) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtViewOnly = txtViewOnly;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params. When
    // attaching is asked for, the root is added by hand just below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.emergency_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: when both views are missing, the message
      // names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_view_only;
      TextView txtViewOnly = rootView.findViewById(id);
      if (txtViewOnly == null) {
        break missingId;
      }

      return new EmergencyContactsBinding(rootView, recyclerView, txtViewOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
