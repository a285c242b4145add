/*
 * Pairs the latest user with the latest manager list inside combineLatest, so
 * PrimaryManagerSelector receives both as one value.
 */
package au.com.lordaro.torrinix.android.manager.list

import au.com.lordaro.torrinix.android.manager.model.ListManager
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import io.reactivex.functions.BiFunction

object UserAndListCombiner: BiFunction<CurrentUser, ListManager, Pair<CurrentUser, ListManager>> {

    override fun apply(user: CurrentUser, managers: ListManager): Pair<CurrentUser, ListManager> {
        return user to managers
    }
}
