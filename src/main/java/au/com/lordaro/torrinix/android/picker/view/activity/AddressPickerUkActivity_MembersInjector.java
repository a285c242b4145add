package au.com.lordaro.torrinix.android.picker.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter;

import g.a;

/**
 * Static setters only. Each one overwrites a single field with no null check.
 */
public final class AddressPickerUkActivity_MembersInjector
        implements a<AddressPickerUkActivity> {
    public static void injectBrandingPresenter(AddressPickerUkActivity instance,
                                               BrandingPresenter brandingPresenter) {
        instance.brandingPresenter = brandingPresenter;
    }

    /**
     * injectPresenter stores its BaseSelectItemPresenter argument in the field pickerPresenter.
     */
    public static void injectPresenter(AddressPickerUkActivity instance,
                                       BaseSelectItemPresenter pickerPresenter) {
        instance.pickerPresenter = pickerPresenter;
    }
}
