/*
 * Injection hook that supplies dependencies to an AddressPickerActivity.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerActivity

interface AddressPickerActivityInjector {
    fun inject(target: AddressPickerActivity)
}
