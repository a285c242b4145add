/*
 * Declares the single injection call for the navigation drawer roles fragment.
 */
package au.com.lordaro.torrinix.android.injection.user

import au.com.lordaro.torrinix.android.user.view.fragment.NavigationDrawerRolesFragment

interface RolesFragmentInjector {
    fun injectRoles(fragment: NavigationDrawerRolesFragment)
}
