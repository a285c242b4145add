/*
 * Connects a FullscreenImageActivity to its inflated views. The constructor finds the fullscreen
 * layout and the image inside the source view, stores them on the activity, and sends taps on the
 * image to the activity's imageClick. A single unbind call reverses all of this.
 */
package au.com.lordaro.torrinix.android.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FullscreenImageActivity_ViewBinding implements Unbinder {
  private FullscreenImageActivity target;

  /**
   * Holds the image view separately so unbind can still remove its click listener after the target
   * reference has been cleared.
   */
  private View viewImageClick;

  public FullscreenImageActivity_ViewBinding(final FullscreenImageActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.fullscreen_layout, "field 'layout'", RelativeLayout.class);
    // The image is looked up once and used both as the activity's image field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.fullscreen_image, "field 'image' and method 'imageClick'");
    target.image = Utils.castView(view, R.id.fullscreen_image, "field 'image'", ImageView.class);
    viewImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageClick();
      }
    });
  }

  @Override
  public void unbind() {
    FullscreenImageActivity target = this.target;
    // A second unbind on the same binding ends here with an exception, so each binding can be torn
    // down only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;

    viewImageClick.setOnClickListener(null);
    viewImageClick = null;
  }
}
