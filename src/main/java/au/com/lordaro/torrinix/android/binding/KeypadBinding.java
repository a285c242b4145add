/*
 * Binds a numeric keypad layout with a RelativeLayout root. It covers ten digit keys, txt_key_0 to
 * txt_key_9, plus an extra key with its frame and image, and a delete key with its frame and
 * image. inflate creates the keypad layout, attaches it to the parent if asked, and then calls
 * bind. bind performs fifteen lookups in a fixed order and throws a NullPointerException naming
 * the first missing id. The constructor stores fourteen of the found views as public fields; the
 * delete key's image and the root are passed in but not kept.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;
import au.com.lordaro.torrinix.android.view.ripple.RippleFontTextView;
import au.com.lordaro.torrinix.android.view.ripple.RippleFrameLayout;

public final class KeypadBinding {
  @NonNull
  public final RippleFrameLayout frameLayoutDelete;

  @NonNull
  public final RippleFrameLayout frameLayoutExtra;

  @NonNull
  public final ColorFilterImageView imgExtra;

  @NonNull
  public final RippleFontTextView txtKey0;

  @NonNull
  public final RippleFontTextView txtKey1;

  @NonNull
  public final RippleFontTextView txtKey2;

  @NonNull
  public final RippleFontTextView txtKey3;

  @NonNull
  public final RippleFontTextView txtKey4;

  @NonNull
  public final RippleFontTextView txtKey5;

  @NonNull
  public final RippleFontTextView txtKey6;

  @NonNull
  public final RippleFontTextView txtKey7;

  @NonNull
  public final RippleFontTextView txtKey8;

  @NonNull
  public final RippleFontTextView txtKey9;

  @NonNull
  public final RippleFontTextView txtKeyExtra;

  /**
   * Parameters map to fields by position, not by name. key0Text to key9Text become txtKey0 to
   * txtKey9, imageExtra becomes imgExtra, and extraKeyText becomes txtKeyExtra. Because eleven of
   * the parameters are RippleFontTextView, reordering arguments at the call in bind would compile
   * and quietly wire keys to the wrong fields.
   */
  private KeypadBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleFrameLayout frameLayoutDelete,
      @NonNull RippleFrameLayout frameLayoutExtra, @NonNull ColorFilterImageView imageExtra,
      @NonNull RippleFontTextView key0Text, @NonNull RippleFontTextView key1Text,
      @NonNull RippleFontTextView key2Text, @NonNull RippleFontTextView key3Text,
      @NonNull RippleFontTextView key4Text, @NonNull RippleFontTextView key5Text,
      @NonNull RippleFontTextView key6Text, @NonNull RippleFontTextView key7Text,
      @NonNull RippleFontTextView key8Text, @NonNull RippleFontTextView key9Text,
      @NonNull ColorFilterImageView deleteKeyImage, @NonNull RippleFontTextView extraKeyText) {
    this.frameLayoutDelete = frameLayoutDelete;
    this.frameLayoutExtra = frameLayoutExtra;
    this.imgExtra = imageExtra;
    this.txtKey0 = key0Text;
    this.txtKey1 = key1Text;
    this.txtKey2 = key2Text;
    this.txtKey3 = key3Text;
    this.txtKey4 = key4Text;
    this.txtKey5 = key5Text;
    this.txtKey6 = key6Text;
    this.txtKey7 = key7Text;
    this.txtKey8 = key8Text;
    this.txtKey9 = key9Text;
    this.txtKeyExtra = extraKeyText;
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id, so the error names the first missing view.
    int id;
    missingId: {
      // The delete and extra keys each have a RippleFrameLayout found under its own id. The image
      // and text inside those frames are separate lookups further down.
      id = R.id.frame_layout_delete;
      RippleFrameLayout frameLayoutDelete = rootView.findViewById(id);
      if (frameLayoutDelete == null) {
        break missingId;
      }

      id = R.id.frame_layout_extra;
      RippleFrameLayout frameLayoutExtra = rootView.findViewById(id);
      if (frameLayoutExtra == null) {
        break missingId;
      }

      id = R.id.img_extra;
      ColorFilterImageView imageExtra = rootView.findViewById(id);
      if (imageExtra == null) {
        break missingId;
      }

      // Digits are looked up from 0 to 9. If several are absent, the message names the
      // lowest-numbered one, because the block exits at the first null.
      id = R.id.txt_key_0;
      RippleFontTextView key0Text = rootView.findViewById(id);
      if (key0Text == null) {
        break missingId;
      }

      id = R.id.txt_key_1;
      RippleFontTextView key1Text = rootView.findViewById(id);
      if (key1Text == null) {
        break missingId;
      }

      id = R.id.txt_key_2;
      RippleFontTextView key2Text = rootView.findViewById(id);
      if (key2Text == null) {
        break missingId;
      }

      id = R.id.txt_key_3;
      RippleFontTextView key3Text = rootView.findViewById(id);
      if (key3Text == null) {
        break missingId;
      }

      id = R.id.txt_key_4;
      RippleFontTextView key4Text = rootView.findViewById(id);
      if (key4Text == null) {
        break missingId;
      }

      id = R.id.txt_key_5;
      RippleFontTextView key5Text = rootView.findViewById(id);
      if (key5Text == null) {
        break missingId;
      }

      id = R.id.txt_key_6;
      RippleFontTextView key6Text = rootView.findViewById(id);
      if (key6Text == null) {
        break missingId;
      }

      id = R.id.txt_key_7;
      RippleFontTextView key7Text = rootView.findViewById(id);
      if (key7Text == null) {
        break missingId;
      }

      id = R.id.txt_key_8;
      RippleFontTextView key8Text = rootView.findViewById(id);
      if (key8Text == null) {
        break missingId;
      }

      id = R.id.txt_key_9;
      RippleFontTextView key9Text = rootView.findViewById(id);
      if (key9Text == null) {
        break missingId;
      }

      // txt_key_del is typed as ColorFilterImageView even though its id has the txt prefix. A text
      // view under this id would fail the assignment with a ClassCastException.
      id = R.id.txt_key_del;
      ColorFilterImageView deleteKeyImage = rootView.findViewById(id);
      if (deleteKeyImage == null) {
        break missingId;
      }

      id = R.id.txt_key_extra;
      RippleFontTextView extraKeyText = rootView.findViewById(id);
      if (extraKeyText == null) {
        break missingId;
      }

      // The argument order here must match the constructor: the two frames, the extra image, the
      // ten digits in order, then the delete image and the extra text.
      return new KeypadBinding((RelativeLayout) rootView, frameLayoutDelete, frameLayoutExtra,
          imageExtra, key0Text, key1Text, key2Text, key3Text, key4Text, key5Text, key6Text,
          key7Text, key8Text, key9Text, deleteKeyImage, extraKeyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that it returns the keypad's own root, which bind casts
    // to RelativeLayout; the view is added to parent separately, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
