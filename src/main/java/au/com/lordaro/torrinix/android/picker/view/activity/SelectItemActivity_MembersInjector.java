/*
 * Static helpers that assign a BrandingPresenter and a DatePickerPresenter into
 * SelectItemActivity's brandingPresenter and presenter fields. The abstract class declares no
 * injectMembers.
 */
package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter;

import dagger.MembersInjector;

public abstract class SelectItemActivity_MembersInjector implements MembersInjector<SelectItemActivity> {

  public static void injectBrandingPresenter(SelectItemActivity instance, BrandingPresenter brandingPresenter) {
    instance.brandingPresenter = brandingPresenter;
  }
  public static void injectPresenter(SelectItemActivity instance, DatePickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
