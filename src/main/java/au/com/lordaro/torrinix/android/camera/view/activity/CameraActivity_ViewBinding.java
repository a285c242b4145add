/*
 * Connects CameraActivity to its camera view, preview image and preview container, and wires three
 * clickable views to the activity's take-picture, try-again and done handlers. The constructor
 * looks up each view and keeps the clickable ones in private fields. It then installs debouncing
 * listeners that call back into the activity. unbind reverses this once: it clears the activity's
 * fields and removes each listener, so the views no longer reach the activity.
 */
package au.com.lordaro.torrinix.android.camera.view.activity;

import android.view.View;
import android.widget.ImageView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

public final class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Clickable views are kept here because unbind must detach their listeners. The activity itself
   * holds only the take-picture view.
   */
  private View viewTakePicture;

  private View viewTryAgain;

  private View viewDone;

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
    target.preview = Utils.findRequiredView(source, R.id.preview, "field 'preview'");
    // One view serves both as the imgTakePicture field and as the take-picture click target.
    view = Utils.findRequiredView(source, R.id.take_picture, "field 'imgTakePicture' and method 'onClickTakePicture'");
    target.imgTakePicture = view;
    viewTakePicture = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the post
    // queued by the first one. A quick double tap therefore reaches onClickTakePicture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickTakePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_again, "method 'onClickTryAgain'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_done, "method 'onClickDone'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.imgPreview = null;
    target.preview = null;
    target.imgTakePicture = null;

    // The listeners are anonymous classes that capture the final target. Clearing them here stops
    // the views from keeping the activity reachable after unbind.
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
