/*
 * Binds an ErrorTryAgainViewHolder to its layout, setting txt as a TextView from the txt id and
 * divider as a required view, and unbind nulls both. It uses the same txt and divider ids as the
 * InlineLoadingViewHolder binding.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ErrorTryAgainViewHolder_ViewBinding implements Unbinder {
  private ErrorTryAgainViewHolder target;

  public ErrorTryAgainViewHolder_ViewBinding(ErrorTryAgainViewHolder target, View source) {
    this.target = target;
    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public void unbind() {
    ErrorTryAgainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txt = null;
    target.divider = null;
  }
}
