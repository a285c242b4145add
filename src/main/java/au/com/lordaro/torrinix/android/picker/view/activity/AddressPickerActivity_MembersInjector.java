/*
 * Static helpers that assign a BrandingPresenter and a BaseAddressPickerPresenter into
 * AddressPickerActivity's mBrandingPresenter and mPickerPresenter fields. The class is abstract
 * and declares no injectMembers, so these methods are called directly.
 */
package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.BaseAddressPickerPresenter;

import dagger.MembersInjector;

public abstract class AddressPickerActivity_MembersInjector
    implements MembersInjector<AddressPickerActivity> {
  public static void injectBrandingPresenter(AddressPickerActivity instance,
      BrandingPresenter brandingPresenter) {
    instance.mBrandingPresenter = brandingPresenter;
  }

  public static void injectPresenter(AddressPickerActivity instance,
      BaseAddressPickerPresenter pickerPresenter) {
    instance.mPickerPresenter = pickerPresenter;
  }
}
