/*
 * Binds the fullcreen_image_activity layout to its full-screen ImageView and to its RelativeLayout
 * root. inflate builds the tree and passes it to bind. bind needs only the fullscreen_image view
 * and throws with that view's resource name when it is absent.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;

@SuppressWarnings("all")
public final class FullscreenImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullscreenImage;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so the root itself must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  private FullscreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullscreenImage, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.fullscreenImage = fullscreenImage;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fullcreen_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenImageBinding bind(@NonNull View rootView) {
    // There is only one lookup, so no labeled block is needed and the id is reported directly.
    int id = R.id.fullscreen_image;
    ImageView fullscreenImage = rootView.findViewById(id);
    if (fullscreenImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RelativeLayout container = (RelativeLayout) rootView;
    return new FullscreenImageBinding((RelativeLayout) rootView, fullscreenImage, container);
  }
}
