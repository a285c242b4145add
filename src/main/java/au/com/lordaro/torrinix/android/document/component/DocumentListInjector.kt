/*
 * Declares the single hook through which a DocumentListFragment receives its dependencies.
 */
package au.com.lordaro.torrinix.android.document.component

import au.com.lordaro.torrinix.android.document.view.fragment.DocumentListFragment

interface DocumentListInjector {
    fun inject(fragment: DocumentListFragment)
}
