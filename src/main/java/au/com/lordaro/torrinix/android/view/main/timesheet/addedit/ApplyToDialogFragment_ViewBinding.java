/*
 * Wires an ApplyToDialogFragment to its dialog layout. The constructor assigns the recycler view
 * and attaches click handlers to the select-all-days, select-weekdays and done views; each handler
 * calls the matching method on the fragment. unbind clears the recycler view, removes the three
 * handlers and drops the stored views, and rejects any repeat call.
 */
package au.com.lordaro.torrinix.android.view.main.timesheet.addedit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ApplyToDialogFragment_ViewBinding implements Unbinder {
  private ApplyToDialogFragment target;

  /**
   * Each clickable view is kept in its own field because none of them is stored on the fragment,
   * and unbind needs all three to detach their listeners.
   */
  private View viewSelectAllDaysClick;

  private View viewSelectWeekDaysClick;

  private View viewDoneClick;

  public ApplyToDialogFragment_ViewBinding(final ApplyToDialogFragment target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view in turn. It is copied into its own
    // field before the next lookup overwrites it.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all_days, "method 'selectAllDaysClick'");
    viewSelectAllDaysClick = view;
    // Each anonymous listener keeps the final target parameter, so it calls the fragment that was
    // passed to this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllDaysClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_weekdays, "method 'selectWeekDaysClick'");
    viewSelectWeekDaysClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWeekDaysClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'doneClick'");
    viewDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyToDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line any further unbind call throws, because target is null.
    this.target = null;

    target.recyclerView = null;

    // All three listeners are removed so none of them keeps the fragment reachable through its
    // captured target.
    viewSelectAllDaysClick.setOnClickListener(null);
    viewSelectAllDaysClick = null;
    viewSelectWeekDaysClick.setOnClickListener(null);
    viewSelectWeekDaysClick = null;
    viewDoneClick.setOnClickListener(null);
    viewDoneClick = null;
  }
}
