/*
 * Declares the single hook through which a ProfileFragment receives its dependencies.
 */
package au.com.lordaro.torrinix.android.profile.di

import au.com.lordaro.torrinix.android.profile.view.fragment.ProfileFragment

interface ProfileInjector {

    fun inject(fragment: ProfileFragment)

}
