/*
 * Binds an already-inflated selectable list item with a LinearLayout root: a banner view, a
 * divider wrapper, a name label and a tick image. bind looks up banner, dividerWrapper,
 * selectable_item_name and selectable_item_tick in that order. It wraps the divider view in a
 * DividerWrapperBinding as soon as that view is found, and it throws naming the first id that is
 * absent.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

public final class SelectableItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bannerView;

  @NonNull
  public final DividerWrapperBinding divider;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final ColorFilterImageView tickImage;

  private SelectableItemBinding(@NonNull LinearLayout rootView, @NonNull View bannerView,
      @NonNull DividerWrapperBinding divider, @NonNull FontTextView nameText,
      @NonNull ColorFilterImageView tickImage) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.divider = divider;
    this.nameText = nameText;
    this.tickImage = tickImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      // banner is typed as plain View, so any view class under this id is accepted.
      View bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.dividerWrapper;
      View dividerWrapper = rootView.findViewById(id);
      if (dividerWrapper == null) {
        break missingId;
      }
      // The nested bind runs before the name and tick lookups, so anything it throws surfaces
      // ahead of a missing name or tick.
      DividerWrapperBinding divider = DividerWrapperBinding.bind(dividerWrapper);

      id = R.id.selectable_item_name;
      FontTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectable_item_tick;
      // The tick must be a ColorFilterImageView. Another image view type under this id fails the
      // assignment with a ClassCastException.
      ColorFilterImageView tickImage = rootView.findViewById(id);
      if (tickImage == null) {
        break missingId;
      }

      return new SelectableItemBinding((LinearLayout) rootView, bannerView, divider, nameText,
          tickImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
