package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.BaseAddressPickerPresenter;

import g.a;

/**
 * Only static setters appear here. Each writes one field of the given activity.
 */
public final class AddressPickerActivity_MembersInjector
    implements a<AddressPickerActivity> {
  public static void injectBrandingPresenter(AddressPickerActivity instance,
      BrandingPresenter brandingPresenter) {
    instance.brandingPresenter = brandingPresenter;
  }

  /**
   * Although named injectPresenter, this writes the field pickerPresenter.
   */
  public static void injectPresenter(AddressPickerActivity instance,
      BaseAddressPickerPresenter pickerPresenter) {
    instance.pickerPresenter = pickerPresenter;
  }
}
