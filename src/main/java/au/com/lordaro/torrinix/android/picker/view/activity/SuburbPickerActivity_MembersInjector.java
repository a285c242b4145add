package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter;

import g.a;

/**
 * Static setters for SuburbPickerActivity. Each is a direct field write.
 */
public final class SuburbPickerActivity_MembersInjector
    implements a<SuburbPickerActivity> {
  public static void injectBrandingPresenter(SuburbPickerActivity instance,
      BrandingPresenter brandingPresenter) {
    instance.brandingPresenter = brandingPresenter;
  }

  /**
   * Stores the SimpleItemPresenter in pickerPresenter, replacing any earlier value.
   */
  public static void injectPresenter(SuburbPickerActivity instance,
      SimpleItemPresenter pickerPresenter) {
    instance.pickerPresenter = pickerPresenter;
  }
}
