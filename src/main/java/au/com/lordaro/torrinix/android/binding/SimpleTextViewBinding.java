/*
 * Wraps a view that is itself a TextView: bind rejects null, casts the argument to TextView and
 * exposes it as textView, with no child lookup.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SimpleTextViewBinding {
  @NonNull
  public final TextView textView;

  private SimpleTextViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.textView = textView;
  }

  @NonNull
  public static SimpleTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a TextView fails here with a ClassCastException.
    TextView textView = (TextView) rootView;

    return new SimpleTextViewBinding((TextView) rootView, textView);
  }
}
