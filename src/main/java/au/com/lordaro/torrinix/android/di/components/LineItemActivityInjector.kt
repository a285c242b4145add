package au.com.lordaro.torrinix.android.di.components

import au.com.lordaro.torrinix.android.expense.view.activity.LineItemActivity

/**
 * Lets a LineItemActivity receive its dependencies through this interface.
 */
interface LineItemActivityInjector {
  fun inject(activity: LineItemActivity)
}
