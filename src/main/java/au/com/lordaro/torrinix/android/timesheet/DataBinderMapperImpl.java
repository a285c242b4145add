/*
 * Maps a single data-binding layout to its binding class and translates binding variable ids and
 * layout tags for the data-binding runtime. A layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant, and the switch on that constant checks the root
 * view's tag before building ActivityCreateTimesheetOffLeaveBindingImpl. getLayoutId runs the
 * other way, from tag string to layout resource id. The two nested holder classes keep the id-name
 * and tag tables, filled once in static initialisers.
 */
package au.com.lordaro.torrinix.android.timesheet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCREATETIMESHEETOFFLEAVE = 1;

  /**
   * Maps the R.layout id to the local constant; SparseIntArray.get returns 0 for a key that is
   * absent, which is why 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(au.com.lordaro.torrinix.android.timesheet.R.layout.activity_create_timesheet_off_leave, LAYOUT_ACTIVITYCREATETIMESHEETOFFLEAVE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies(
    ) {
    // No other mappers are chained, so the list is empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdLookup.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Skips layouts this mapper does not know, so the method falls through to null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATETIMESHEETOFFLEAVE: {
          // The tag must match exactly, including the _0 suffix; any other non-null tag throws
          // rather than binding the wrong view.
          if ("layout/activity_create_timesheet_off_leave_0".equals(tag)) {
            return new au.com.lordaro.torrinix.android.timesheet.databinding.ActivityCreateTimesheetOffLeaveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_timesheet_off_leave is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from layoutIdsByTag both give 0, the same value
    // INTERNAL_LAYOUT_ID_LOOKUP uses for an unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
    // With a null or empty array, view[0] below would fail, so null is returned first.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the known layout, only a missing tag on the first view throws; every other path returns
    // null.
    if(localizedLayoutId > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(7667712, "viewModel");
    }
  }

  private static class LayoutTagLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);
    static {
      layoutIdsByTag.put("layout/activity_create_timesheet_off_leave_0", au.com.lordaro.torrinix.android.timesheet.R.layout.activity_create_timesheet_off_leave);
    }
  }
}
