/*
 * Declares the list and current-manager streams. The companion hands out one shared empty
 * ManagerDto, which is emitted when the user's manager is absent.
 */
package au.com.lordaro.torrinix.android.manager.list

import au.com.lordaro.torrinix.android.manager.model.ListManager
import com.torrinix.service.manager.ManagerDto
import io.reactivex.Observable
import io.reactivex.Single

interface ManagerListSource {

    fun observeList(): Observable<ListManager>

    fun fetchList(): Single<ListManager>

    fun observeCurrentManager(): Observable<ManagerDto>

    companion object {
        private val emptyManager = ManagerDto()
        fun getEmptyManager() = emptyManager
    }
}
