/*
 * Runs a search-driven picker screen. Typed text is debounced, combined with a retry signal and
 * switched to a suburb search whose loading, result and error states the mapper turns into list
 * items for the view on the UI scheduler. attachView sets the title and starts two subscriptions,
 * both tracked for disposal: the search pipeline and a clear-button toggle. Option clicks record
 * an analytics event and close the screen with the picked suburb. An error item click pushes onto
 * the retry subject, which repeats the latest search.
 */
package au.com.lordaro.torrinix.android.addresspicker

import android.util.Log
import app.error.types.ContextualException
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.picker.list.SearchResultsMapper
import au.com.lordaro.torrinix.android.picker.list.SearchResultsMapper.SearchData
import au.com.lordaro.torrinix.android.picker.list.SuburbPickerView2
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.profile.SelectFullSuburbEvent
import au.com.lordaro.torrinix.android.data.profile.SelectSuburbOnlyEvent
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.picker.model.SuburbOptionPicked
import au.com.lordaro.torrinix.android.picker.view.item.EnteredSuburbOptionItem
import au.com.lordaro.torrinix.android.picker.view.item.SuburbOptionItem
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SearchAddressPresenter(
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val titleRes: Int,
        private val searchAddressRepository: AddressSearchService,
        private val itemMapper: SearchResultsMapper
) : SimpleItemPresenter() {

    /**
     * combineLatest emits only after every source has emitted, so the default value lets the first
     * debounced text through without any tap. Each later value re-emits the latest search text.
     */
    private val retrySubject = BehaviorSubject.createDefault(true)

    override fun onBackPressed() {
        closeScreen()
    }

    override fun onSearchCleared() {
        view?.apply {
            clearSearchField()
            scrollToTop()
        }
    }

    override fun onClose() {
        closeScreen()
    }

    override fun onHideKeyboardRequested() {
        view?.hideKeyboard()
    }

    /**
     * Both subscriptions read the view back from the presenter through requireView() and view!!,
     * so they must start after super.attachView.
     */
    override fun attachView(view: SuburbPickerView2) {
        super.attachView(view)
        view.setTitle(titleRes)

        subscribeToSearch()
        observeSearchText()
    }

    override fun onClick(baseItem: Item, position: Int) {
        // A negative position is ignored: nothing is tracked and the screen stays open.
        if (position < 0) return

        view?.also { pickerView ->
            when (baseItem) {
                is SuburbOptionItem -> {
                    analytics.trackEvent(SelectFullSuburbEvent)
                    view?.hideKeyboard()
                    // Passes the full suburb DTO and 250L to the view. The entered-text branch
                    // below passes only the raw search string.
                    pickerView.closeActivityWithSuburb(SuburbOptionPicked(baseItem.suburbDto), 250L)
                }
                is EnteredSuburbOptionItem -> {
                    analytics.trackEvent(SelectSuburbOnlyEvent)
                    view?.hideKeyboard()
                    view?.closeActivityWithSuburb(SuburbOptionPicked(search = baseItem.search), 250L)
                }
                is ErrorTryAgainItem -> retrySubject.onNext(true)
            }
        }
    }

    private fun closeScreen() {
        view?.hideKeyboard()
        view?.closeActivity()
    }

    /**
     * switchMap drops an in-flight search when newer text arrives, so only results for the latest
     * text reach the view.
     */
    private fun subscribeToSearch() {

        // a new value on the retry subject repeats the latest search
        val disposable = Observables.combineLatest(
                requireView().searchTextChanges().debounce(300, TimeUnit.MILLISECONDS),
                retrySubject
            ) { search, _ -> search }
            .subscribeOn(ioScheduler)
            .switchMap { search ->
                if (search.length < 3) {
                    // Short input such as "ab" (2 characters) makes no service call and builds
                    // items from default empty data.
                    Observable.just(itemMapper.buildItems(SearchData()))
                } else {
                    // Emits the loading state first, then one state with results or with the
                    // error, each mapped to items.
                    searchAddressRepository
                        .searchSuburb(search)
                        .toObservable()
                        .map { SearchData(it, search) }
                        .onErrorReturn { SearchData(search = search, throwable = it) }
                        // errors of this type are dropped instead of being shown
                        .filter { it.throwable == null || it.throwable !is ContextualException }
                        .startWith(SearchData(isLoading = true))
                        .map(itemMapper::buildItems)
                }

            }

            .observeOn(uiScheduler)
            .subscribe({ list ->
                view?.updateContent(list)
            }, { ex ->
                analytics.recordException(ex)
                // Only errors outside the inner search reach here, because that search turns its
                // errors into data. The stream then ends, so the screen reports the failure and
                // closes.
                Log.e("SearchAddressPresen", "search items observable is down", ex)
                view?.let {
                    it.showToastMessage("Failed to load your items")
                    it.hideKeyboard()
                    it.closeActivity()
                }
            })

        trackDisposable(disposable)
    }

    private fun observeSearchText() {
        // Not debounced, unlike the search pipeline, so the clear button follows every text
        // change.
        val disposable = view!!.searchTextChanges()
                .observeOn(uiScheduler)
                .subscribe({
                    it.isEmpty().let { isEmpty ->
                        if (isEmpty) view?.hideClearButton()
                        else view?.showClearButton()
                    }
                }, {
                    it.printStackTrace()
                    analytics.recordException(it)
                })
        trackDisposable(disposable)
    }
}
