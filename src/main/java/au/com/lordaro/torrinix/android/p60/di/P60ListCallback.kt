/*
 * Contract for binding a P60ListFragment to a receiver.
 */
package au.com.lordaro.torrinix.android.p60.di

import au.com.lordaro.torrinix.android.p60.view.fragment.P60ListFragment

interface P60ListCallback {
    fun bindFragment(fragment: P60ListFragment)
}
