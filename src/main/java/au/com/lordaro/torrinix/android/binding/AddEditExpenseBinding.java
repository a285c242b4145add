/*
 * Binds the activity_add_edit_expense layout to typed references for its approve and decline rows,
 * list and text views, so callers do not search by id. A caller either calls inflate, which builds
 * the view tree and hands it to bind, or calls bind on a tree it already has. bind looks up each
 * required view in a fixed order and either returns a binding holding them or throws, naming the
 * first view it did not find. Every field is final and is set once by the private constructor.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

@SuppressWarnings("all")
public final class AddEditExpenseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acceptanceView;

  @NonNull
  public final LinearLayout expenseApproveView;

  @NonNull
  public final LinearLayout expenseDeclineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView approveTextView;

  @NonNull
  public final FontTextView declineTextView;

  @NonNull
  public final FontTextView terminatedEmployeeTextView;

  /**
   * Receives every view that bind found. frame is a parameter but is not assigned to a field, yet
   * bind still requires it, so removing it from the layout makes bind throw.
   */
  private AddEditExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptanceView, @NonNull LinearLayout expenseApproveView,
      @NonNull LinearLayout expenseDeclineView, @NonNull FrameLayout frame,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView approveTextView,
      @NonNull FontTextView declineTextView, @NonNull FontTextView terminatedEmployeeTextView) {
    this.rootView = rootView;
    this.acceptanceView = acceptanceView;
    this.expenseApproveView = expenseApproveView;
    this.expenseDeclineView = expenseDeclineView;
    this.recyclerView = recyclerView;
    this.approveTextView = approveTextView;
    this.declineTextView = declineTextView;
    this.terminatedEmployeeTextView = terminatedEmployeeTextView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from a container, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static AddEditExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, and leaves attaching to the check below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_edit_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEditExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run from top to bottom, so the reported id is the earliest missing one. For example,
    // if both expense_decline and txt_approve are absent, id still holds R.id.expense_decline when
    // the break happens.
    missingId: {
      id = R.id.acceptance_view;
      LinearLayout acceptanceView = rootView.findViewById(id);
      if (acceptanceView == null) {
        break missingId;
      }

      id = R.id.expense_approve;
      LinearLayout expenseApproveView = rootView.findViewById(id);
      if (expenseApproveView == null) {
        break missingId;
      }

      id = R.id.expense_decline;
      LinearLayout expenseDeclineView = rootView.findViewById(id);
      if (expenseDeclineView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_approve;
      FontTextView approveTextView = rootView.findViewById(id);
      if (approveTextView == null) {
        break missingId;
      }

      id = R.id.txt_decline;
      FontTextView declineTextView = rootView.findViewById(id);
      if (declineTextView == null) {
        break missingId;
      }

      id = R.id.txt_terminated_employee;
      FontTextView terminatedEmployeeTextView = rootView.findViewById(id);
      if (terminatedEmployeeTextView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. A root of any other type throws
      // ClassCastException instead of the missing-view exception.
      return new AddEditExpenseBinding((LinearLayout) rootView, acceptanceView, expenseApproveView,
          expenseDeclineView, frame, recyclerView, approveTextView, declineTextView,
          terminatedEmployeeTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing recycler view gives a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
