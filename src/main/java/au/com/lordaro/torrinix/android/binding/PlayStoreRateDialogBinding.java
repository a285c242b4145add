/*
 * Binds the dialog_playstore_rate layout, which has a LinearLayout root, and exposes its not-now
 * and rate-app labels. inflate creates the tree, adds it to the parent only when asked, and
 * delegates to bind. bind requires four ids in order (survey_message, survey_title, txt_not_now,
 * txt_rate_app) and throws naming the first one absent. The message and title views must exist and
 * be FontTextViews, but the constructor keeps only the two action labels and the root.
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

public final class PlayStoreRateDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView notNowText;

  @NonNull
  public final FontTextView rateAppText;

  /**
   * The four text parameters all share the FontTextView type, in the order message, title,
   * not-now, rate-app. A call that passed them in another order would compile and store the wrong
   * views in notNowText and rateAppText.
   */
  private PlayStoreRateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView messageText, @NonNull FontTextView titleText,
      @NonNull FontTextView notNowText, @NonNull FontTextView rateAppText) {
    this.rootView = rootView;
    this.notNowText = notNowText;
    this.rateAppText = rateAppText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayStoreRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the dialog's own root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_playstore_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayStoreRateDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.survey_message;
      FontTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.survey_title;
      FontTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_not_now;
      FontTextView notNowText = rootView.findViewById(id);
      if (notNowText == null) {
        break missingId;
      }

      id = R.id.txt_rate_app;
      FontTextView rateAppText = rootView.findViewById(id);
      if (rateAppText == null) {
        break missingId;
      }

      return new PlayStoreRateDialogBinding((LinearLayout) rootView, messageText, titleText,
          notNowText, rateAppText);
    }
    // id still holds the id whose lookup returned null, because each lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
