/*
 * Fetches managers from ManagerService, filters and maps them, and puts the result into
 * SettingsStore under one key. Observers read that stored entry and pair it with the current user
 * to pick that user's manager. Each chain subscribes on the IO scheduler.
 */
package au.com.lordaro.torrinix.android.manager.list

import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.manager.model.ListManager
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import app.network.api.wrapApiCall
import com.torrinix.service.manager.ManagerDto
import com.torrinix.service.manager.ManagerService
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

class ManagerListRepository(private val managerService: ManagerService,
                            private val mIoScheduler: Scheduler,
                            private val mUserRepository: SettingsStore,
                            private val currentUserChange: Observable<CurrentUser>,
                            private val mClusterRequest: ObservableCache
) : ManagerListSource {

    override fun observeList(): Observable<ListManager> {
        // Reads the ListManager stored under LIST, the same key fetchList writes to through
        // putConsumer, with fetchList passed in as a lambda.
        return mUserRepository.watchContent(ListManager::class.java, LIST) { fetchList() }
                .subscribeOn(mIoScheduler)
    }

    override fun fetchList(): Single<ListManager> {
        // The request is built inside cachedSingle under LIST. Filtering runs before mapping, so
        // the ListManager holds only permitted, id-unique managers.
        return mClusterRequest.cachedSingle(LIST) {
            managerService.get()
                    .map(ManagerListFilter)
                    .map(ListManagerMapper)
                    .wrapApiCall()
                    .doOnSuccess(mUserRepository.putConsumer(LIST))
                    .subscribeOn(mIoScheduler)
        }
    }

    override fun observeCurrentManager(): Observable<ManagerDto> {
       // combineLatest emits again when either the user or the list changes. switchMap keeps only
       // the newest pair's selection.
       return Observable.combineLatest(currentUserChange, observeList(), UserAndListCombiner)
               .switchMap(PrimaryManagerSelector)
               .subscribeOn(mIoScheduler)
    }

    companion object {
        private const val LIST = "manager_list"
    }
}
