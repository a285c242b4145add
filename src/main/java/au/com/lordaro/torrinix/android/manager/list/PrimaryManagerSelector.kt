/*
 * Turns each user and list pair into a one-item stream holding that user's manager, for the
 * repository's switchMap step.
 */
package au.com.lordaro.torrinix.android.manager.list

import au.com.lordaro.torrinix.android.manager.model.ListManager
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import com.torrinix.service.manager.ManagerDto
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Emits the user's manager from the list, or an empty manager when none matches. */
object PrimaryManagerSelector: Function<Pair<CurrentUser, ListManager>, ObservableSource<out ManagerDto>> {

    override fun apply(it: Pair<CurrentUser, ListManager>): ObservableSource<out ManagerDto> {
        val (user, list) = it
        // find returns the first id match. An empty list or an unmatched managerId falls through
        // to the shared empty manager.
        val primaryManager = list.list.find { it.id == user.managerId }
        return if (primaryManager != null) {
            Observable.just(primaryManager)
        } else {
            Observable.just(ManagerListSource.getEmptyManager())
        }
    }

}
