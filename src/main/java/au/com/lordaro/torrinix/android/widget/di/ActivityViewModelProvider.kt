/*
 * Returns the DistinctFlagViewModel scoped to the given activity, so repeated calls for that
 * activity get the same instance.
 */
package au.com.lordaro.torrinix.android.widget.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import app.viewmodel.DistinctFlagViewModel

class ActivityViewModelProvider constructor(
    private val componentActivity: ComponentActivity
) {
    fun getViewModel(): DistinctFlagViewModel {
        return ViewModelProvider(componentActivity)[DistinctFlagViewModel::class.java]
    }
}
