/*
 * Holds direct references to the views of the dialog_apply_to layout: a done label, a RecyclerView
 * and two selection labels, all under a LinearLayout root. inflate creates the tree, adds it to
 * the parent only when attachToParent is true, then delegates to bind. bind can also be called on
 * a tree that was inflated elsewhere. The four lookups run in a fixed order, and the first id that
 * yields null stops construction with a NullPointerException naming that id. A binding object
 * therefore exists only when every required view was found.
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
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class ApplyToDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView doneText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView selectAllDaysText;

  @NonNull
  public final FontTextView selectWeekdaysText;

  private ApplyToDialogBinding(@NonNull LinearLayout rootView, @NonNull FontTextView doneText,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView selectAllDaysText,
      @NonNull FontTextView selectWeekdaysText) {
    this.rootView = rootView;
    this.doneText = doneText;
    this.recyclerView = recyclerView;
    this.selectAllDaysText = selectAllDaysText;
    this.selectWeekdaysText = selectWeekdaysText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyToDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that it returns the dialog's own root, which bind casts
    // to LinearLayout. With true it would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_apply_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyToDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.done;
      FontTextView doneText = rootView.findViewById(id);
      if (doneText == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so recycler_view may sit at any depth under the
      // root, not only as a direct child.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_days;
      FontTextView selectAllDaysText = rootView.findViewById(id);
      if (selectAllDaysText == null) {
        break missingId;
      }

      id = R.id.select_weekdays;
      FontTextView selectWeekdaysText = rootView.findViewById(id);
      if (selectWeekdaysText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all four lookups have succeeded.
      return new ApplyToDialogBinding((LinearLayout) rootView, doneText, recyclerView,
          selectAllDaysText, selectWeekdaysText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
