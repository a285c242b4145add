/*
 * Wires four views of the survey dialog to handler methods on the fragment: three rating options
 * and a later button. No fields on the fragment are set; this class keeps its own references to
 * the clicked views so unbind can remove their listeners and drop them, which ends the link from
 * those views back to the fragment.
 */
package au.com.lordaro.torrinix.android.survey.view;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SatisfactionSurveyDialogFragment_ViewBinding implements Unbinder {
  private SatisfactionSurveyDialogFragment target;

  private View viewNotGood;

  private View viewAlright;

  private View viewGreat;

  private View viewLater;

  public SatisfactionSurveyDialogFragment_ViewBinding(
      final SatisfactionSurveyDialogFragment target, View view) {
    this.target = target;

    View view2;
    // The quoted text names the handler, not a field, and appears in the exception if the option
    // is missing from the layout.
    view2 = Utils.findRequiredView(view, R.id.survey_option_not_good, "method 'notGoodClick'");
    viewNotGood = view2;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one, so a quick double tap does not call notGoodClick twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.notGoodClick();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.survey_option_alright, "method 'alrightClick'");
    viewAlright = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.alrightClick();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.survey_option_great, "method 'greatClick'");
    viewGreat = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.greatClick();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.txt_negative, "method 'laterClick'");
    viewLater = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.laterClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are removed, so a second unbind throws at the check
    // above instead of reaching the already nulled view fields.
    target = null;

    viewNotGood.setOnClickListener(null);
    viewNotGood = null;
    viewAlright.setOnClickListener(null);
    viewAlright = null;
    viewGreat.setOnClickListener(null);
    viewGreat = null;
    viewLater.setOnClickListener(null);
    viewLater = null;
  }
}
