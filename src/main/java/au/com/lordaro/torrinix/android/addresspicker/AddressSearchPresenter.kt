/*
 * Drives an address search screen. Text typed into the view becomes lists of items, and taps on
 * those items become a picked address. attachView starts two subscriptions to the view's search
 * text: one runs the search and renders the results, and the other shows or hides the clear
 * button. A retry flag in searchSubject is combined with the search text, so pushing a value to it
 * reruns the latest query. Tapping a suggestion fetches its details before picking it, while
 * tapping the entered-text option picks it at once.
 */
package au.com.lordaro.torrinix.android.addresspicker

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.address.model.SearchAddressFilter
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.profile.SelectAddressLineOneEvent
import au.com.lordaro.torrinix.android.data.profile.SelectFullAddressEvent
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.picker.list.SearchResultItemsMapper
import au.com.lordaro.torrinix.android.picker.list.SuburbPickerView
import au.com.lordaro.torrinix.android.picker.model.AddressItem
import au.com.lordaro.torrinix.android.picker.view.item.AddressOptionItem
import au.com.lordaro.torrinix.android.picker.view.item.EnteredAddressOptionItem
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.types.ContextualException
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * countryCode goes into every search filter and every detail lookup. allowEntry is used only for
 * the detail lookup.
 */
class AddressSearchPresenter constructor(
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val titleResId: Int,
        private val countryCode: String,
        private val searchAddressRepository: AddressSearchService,
        private val itemMapper: SearchResultItemsMapper,
        private val allowEntry: Boolean)
    : BaseAddressPickerPresenter() {


    /**
     * Starts with a value so combineLatest can emit on the first search text. Each later
     * onNext(true) re-emits the current text and reruns the search, which is how the try-again
     * item retries.
     */
    private val searchSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)


    override fun attachView(view: SuburbPickerView) {
        // Runs before setTitle and both subscriptions, which all read the view.
        super.attachView(view)

        view.setTitle(titleResId)
        subscribeToSearch()
        observeSearchInput()
    }

    private fun subscribeToSearch() {
        val searchInputObservable = requireView().watchSearch()

        // The Boolean from searchSubject is ignored and only makes the combined stream emit again.
        // Further down, switchMap disposes of the search for older text when new text arrives, so
        // a slow reply to an old query never replaces newer results.
        val disposable = Observable.combineLatest(searchInputObservable, searchSubject, BiFunction<String, Boolean, String> {
            search, _ ->
            search
        })
                .subscribeOn(ioScheduler)
                .switchMap { search ->

                    when {
                        // Empty text shows the mapper's default items without calling the search
                        // service.
                        search.isEmpty() ->
                            Observable.just(itemMapper.buildItems(SearchResultItemsMapper.SearchResultData()))
                        else ->


                            searchAddressRepository.searchAddresses(SearchAddressFilter(search, countryCode))
                                    .toObservable()
                                    .map { SearchResultItemsMapper.SearchResultData(searchAddressResponse = it, search = search) }
                                    .onErrorReturn {
                                        // A search error becomes data that carries the throwable
                                        // and the query. This keeps the outer stream running and
                                        // leaves it to the mapper to decide how to show the error.
                                        SearchResultItemsMapper.SearchResultData(
                                                throwable = it, search = search)
                                    }.filter {
                                        // ContextualException errors are dropped, so the waiting
                                        // state stays on screen for that query.
                                        it.throwable == null || it.throwable !is ContextualException
                                    }
                                    .startWith(SearchResultItemsMapper.SearchResultData(
                                            isLoading = true))
                                    .map {
                                        // Thanks to startWith, each query first yields loading
                                        // data and then its result or error data. All of it passes
                                        // through the mapper before reaching the view.
                                        itemMapper.buildItems(it)
                                    }

                    }
                }.observeOn(uiScheduler)
                .subscribe({ items ->
                    view?.updateContent(items)

                }, { throwable ->
                    analytics.recordException(throwable)
                    // Only errors that escape the inner onErrorReturn reach this handler. They end
                    // the stream, so the screen is closed rather than left with no further
                    // updates.
                    Log.e("SearchAddressPresen", "search items observable is down", throwable)
                    view?.let {
                        it.showToastMessage("Failed to load your items")
                        it.hideKeyboard()
                        it.closeActivity()
                    }
                })
        trackDisposable(disposable)
    }

    private fun closeScreen() {
        view?.hideKeyboard()
        view?.closeActivity()
    }

    private fun observeSearchInput() {
        // This is a separate subscription to watchSearch that only shows or hides the clear
        // button. Its errors are recorded without closing the screen, and view!! throws if no view
        // is attached.
        val disposable = view!!.watchSearch()
                .observeOn(uiScheduler)
                .subscribe({ s ->
                    if (s.isEmpty()) {
                        view?.hideClearButton()
                    } else {
                        view?.showClearButton()
                    }
                }, { e ->
                    e.printStackTrace()
                    analytics.recordException(e)
                })
        trackDisposable(disposable)
    }

    override fun onBackPressed() {
        closeScreen()
    }

    override fun onSearchCleared() {
        view?.let {
            it.clearSearch()
            it.scrollToTop()
        }
    }

    override fun onDoneClicked() {
        closeScreen()
    }

    override fun onHideKeyboardRequested() {
        view?.hideKeyboard()
    }

    override fun onClick(baseItem: Item, position: Int) {
        when {
            // Negative positions and a missing view are ignored. An item of any type not listed
            // below also falls through with no action.
            position < 0 -> {

            }
            view == null -> {
            }
            baseItem is AddressOptionItem -> {
                analytics.trackEvent(SelectFullAddressEvent)
                // The progress dialog is shown when the request is subscribed, and doFinally hides
                // it after success, error or disposal.
                val disposable = searchAddressRepository.fetchAddressDetails(baseItem.searchItem.id, allowEntry, countryCode)
                        .observeOn(uiScheduler)
                        .doOnSubscribe { d -> view?.showProgressDialog(R.string.google_place_fetching_details, d) }
                        .doFinally { view?.hideProgressDialog() }
                        .subscribe({ response ->
                            view?.let {

                                // The picked item combines the suggestion's full, primary and
                                // secondary text with the fetched details.
                                val item = AddressItem(baseItem.searchItem.fullText,
                                        baseItem.searchItem.primaryText,
                                        baseItem.searchItem.secondaryText,
                                        response
                                )
                                it.hideKeyboard()
                                it.pickItem(item, 250)
                            }
                        }, { e ->

                            logThrowable(e, "click SearchAdressItem", analytics = analytics)
                            // On failure, the error message is written into the search field. A
                            // null message leaves the field unchanged.
                            e.message?.let {
                                view?.setSearchText(it)
                            }

                        })
                trackDisposable(disposable)

            }

            baseItem is EnteredAddressOptionItem -> {
                analytics.trackEvent(SelectAddressLineOneEvent)
                view?.let {
                    // The typed text fills both the first and second fields of the picked item.
                    val item = AddressItem(baseItem.search,
                            baseItem.search
                    )
                    view?.hideKeyboard()
                    it.pickItem(item, 250)
                }
            }

            // Reruns the latest query through searchSubject.
            baseItem is ErrorTryAgainItem ->
                searchSubject.onNext(true)


        }

    }

}
