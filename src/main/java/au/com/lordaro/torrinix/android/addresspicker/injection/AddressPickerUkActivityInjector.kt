/*
 * Injection hook that supplies dependencies to an AddressPickerUkActivity.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerUkActivity

interface AddressPickerUkActivityInjector {
    fun inject(target: AddressPickerUkActivity)
}
