/*
 * Wires the item picker screen. The constructor stores the recycler view, search box, clear icon
 * and notes layout on the activity, and routes taps on the clear icon to onClickClearField. unbind
 * reverses both steps: it nulls the activity's fields and detaches the click listener, and it must
 * be called at most once.
 */
package au.com.lordaro.torrinix.android.picker.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectItemActivity_ViewBinding implements Unbinder {
  private SelectItemActivity target;

  /**
   * This class keeps its own reference to the clear icon, so unbind can still remove the listener
   * after target.imgClear has been nulled.
   */
  private View viewImgClear;

  public SelectItemActivity_ViewBinding(final SelectItemActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClickClearField'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending, so a
    // quick double tap clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearField();
      }
    });
    target.notesLayout = Utils.findRequiredView(source, R.id.layout_notes, "field 'notesLayout'");
  }

  @Override
  public void unbind() {
    SelectItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.notesLayout = null;

    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
  }
}
