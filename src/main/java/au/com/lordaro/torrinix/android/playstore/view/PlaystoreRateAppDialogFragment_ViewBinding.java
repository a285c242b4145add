/*
 * Hooks the rate-app dialog's two text views to its handlers: a tap on txt_rate_app calls
 * onClickRateApp and a tap on txt_not_now calls onClickDoLater. The constructor sets no fields on
 * the fragment, so unbind only detaches both listeners and drops the stored views.
 */
package au.com.lordaro.torrinix.android.playstore.view;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PlaystoreRateAppDialogFragment_ViewBinding implements Unbinder {
  private PlaystoreRateAppDialogFragment target;

  private View viewRateApp;

  private View viewNotNow;

  public PlaystoreRateAppDialogFragment_ViewBinding(final PlaystoreRateAppDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names the handler, so the error for a missing view points at onClickRateApp
    // rather than at a field.
    view = Utils.findRequiredView(source, R.id.txt_rate_app, "method 'onClickRateApp'");
    viewRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_not_now, "method 'onClickDoLater'");
    viewNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDoLater();
      }
    });
  }

  @Override
  public void unbind() {
    // Here target serves only as a guard, and clearing it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewNotNow.setOnClickListener(null);
    viewNotNow = null;
  }
}
