/*
 * Injection hook that supplies dependencies to a SuburbPickerActivity.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerActivity

interface SuburbPickerActivityInjector {
    fun inject(target: SuburbPickerActivity)
}
