/*
 * Wraps a single divider view: bind takes the view itself and exposes it as dividerView, and it
 * rejects a null argument with a NullPointerException whose message is rootView.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class DividerBinding {
  @NonNull
  public final View dividerView;

  private DividerBinding(@NonNull View rootView, @NonNull View dividerView) {
    this.dividerView = dividerView;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerBinding(rootView, rootView);
  }
}
