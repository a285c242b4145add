/*
 * Static helpers that set SuburbPickerActivity's mBrandingPresenter and mPickerPresenter fields,
 * the latter with a SimpleItemPresenter. The class is abstract and has no injectMembers.
 */
package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter;

import dagger.MembersInjector;

public abstract class SuburbPickerActivity_MembersInjector
    implements MembersInjector<SuburbPickerActivity> {
  public static void injectBrandingPresenter(SuburbPickerActivity instance,
      BrandingPresenter brandingPresenter) {
    instance.mBrandingPresenter = brandingPresenter;
  }

  public static void injectPresenter(SuburbPickerActivity instance,
      SimpleItemPresenter pickerPresenter) {
    instance.mPickerPresenter = pickerPresenter;
  }
}
