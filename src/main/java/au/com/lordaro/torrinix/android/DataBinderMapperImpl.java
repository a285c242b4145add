/*
 * Answers data-binding lookups for this app module and names the base-adapters mapper as its
 * single dependency in collectDependencies. Its own layout tables are empty, so both getDataBinder
 * overloads return null, getLayoutId returns 0, and convertBrIdToString resolves only BR id 0.
 */
package au.com.lordaro.torrinix.android;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns SparseIntArray's default of 0 for
   * every layout id.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // The lookup yields 0, so the tag check is skipped and the method falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error is thrown.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the empty map gives null, which is turned into 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, which alone maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
  }
}
