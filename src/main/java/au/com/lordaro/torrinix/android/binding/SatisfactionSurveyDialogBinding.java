/*
 * Binds the dialog_satisfaction_survey layout, whose LinearLayout root holds three option layouts,
 * an options container, a title, a message, and negative and positive labels. inflate creates the
 * tree without attaching, adds it to the parent when asked, and calls bind. bind looks up eight
 * ids in order and throws on the first one missing. All eight must exist, but the constructor
 * stores only the root, the three options and the negative label, so survey_options, survey_title,
 * textView and txt_positive are checked and then dropped.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class SatisfactionSurveyDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alrightOption;

  @NonNull
  public final LinearLayout greatOption;

  @NonNull
  public final LinearLayout notGoodOption;

  @NonNull
  public final FontTextView negativeText;

  /**
   * After the root come four LinearLayouts followed by four FontTextViews. The call in bind must
   * pass them in exactly this order, or views end up in the wrong fields without a compile error.
   */
  private SatisfactionSurveyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alrightOption, @NonNull LinearLayout greatOption,
      @NonNull LinearLayout notGoodOption, @NonNull LinearLayout surveyOptions,
      @NonNull FontTextView surveyTitle, @NonNull FontTextView messageText,
      @NonNull FontTextView negativeText, @NonNull FontTextView positiveText) {
    this.rootView = rootView;
    this.alrightOption = alrightOption;
    this.greatOption = greatOption;
    this.notGoodOption = notGoodOption;
    this.negativeText = negativeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SatisfactionSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this dialog's own root, which is what bind casts and what
    // getRoot later returns.
    View root = inflater.inflate(R.layout.dialog_satisfaction_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SatisfactionSurveyDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      // The options are checked in the order alright, great, not good. This lookup order decides
      // which id the error names when several are missing.
      id = R.id.survey_option_alright;
      LinearLayout alrightOption = rootView.findViewById(id);
      if (alrightOption == null) {
        break missingId;
      }

      id = R.id.survey_option_great;
      LinearLayout greatOption = rootView.findViewById(id);
      if (greatOption == null) {
        break missingId;
      }

      id = R.id.survey_option_not_good;
      LinearLayout notGoodOption = rootView.findViewById(id);
      if (notGoodOption == null) {
        break missingId;
      }

      id = R.id.survey_options;
      LinearLayout surveyOptions = rootView.findViewById(id);
      if (surveyOptions == null) {
        break missingId;
      }

      id = R.id.survey_title;
      FontTextView surveyTitle = rootView.findViewById(id);
      if (surveyTitle == null) {
        break missingId;
      }

      // The message view's id is textView, and its type must be FontTextView, or the assignment
      // fails with a ClassCastException.
      id = R.id.textView;
      FontTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txt_negative;
      FontTextView negativeText = rootView.findViewById(id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.txt_positive;
      FontTextView positiveText = rootView.findViewById(id);
      if (positiveText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all eight lookups have
      // succeeded.
      return new SatisfactionSurveyDialogBinding((LinearLayout) rootView, alrightOption,
          greatOption, notGoodOption, surveyOptions, surveyTitle, messageText, negativeText,
          positiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
