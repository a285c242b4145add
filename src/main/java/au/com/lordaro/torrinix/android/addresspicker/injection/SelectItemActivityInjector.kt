/*
 * Injection hook that supplies dependencies to a SelectItemActivity.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity

interface SelectItemActivityInjector {
    fun inject(target: SelectItemActivity)
}
