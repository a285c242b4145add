/*
 * Static helpers that store a BrandingPresenter and a BaseSelectItemPresenter in
 * AddressPickerUkActivity's mBrandingPresenter and mPickerPresenter fields. The class is abstract
 * with no injectMembers of its own.
 */
package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter;

import dagger.MembersInjector;

public abstract class AddressPickerUkActivity_MembersInjector
        implements MembersInjector<AddressPickerUkActivity> {
    public static void injectBrandingPresenter(AddressPickerUkActivity instance,
                                               BrandingPresenter brandingPresenter) {
        instance.mBrandingPresenter = brandingPresenter;
    }

    /**
     * The picker field takes a BaseSelectItemPresenter here, not the address picker presenter
     * type.
     */
    public static void injectPresenter(AddressPickerUkActivity instance,
                                       BaseSelectItemPresenter pickerPresenter) {
        instance.mPickerPresenter = pickerPresenter;
    }
}
