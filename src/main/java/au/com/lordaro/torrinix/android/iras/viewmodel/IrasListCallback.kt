/*
 * Callback by which an implementer is handed a ready IrasListFragment.
 */
package au.com.lordaro.torrinix.android.iras.viewmodel

import au.com.lordaro.torrinix.android.iras.view.fragment.IrasListFragment

interface IrasListCallback {
    fun onIrasListReady(fragment: IrasListFragment)
}
