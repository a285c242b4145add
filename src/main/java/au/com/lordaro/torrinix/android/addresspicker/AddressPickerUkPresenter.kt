/*
 * Drives an address search screen. The view's search text is combined with a retry trigger, and
 * each value fetches address suggestions for torriNixId on the io scheduler. The resulting
 * SuggestionsData is turned into list items and pushed to the view on the ui scheduler. A second
 * subscription to the same text shows or hides the clear button, and both subscriptions are
 * started from attachView because both read the view. A tap on a row either returns an
 * AddressPickerItem to the view or emits on retrySubject, which repeats the last search.
 */
package au.com.lordaro.torrinix.android.addresspicker

import android.util.Log
import au.com.lordaro.torrinix.android.address.places.AddressSearchService
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.profile.SelectAddressLineOneEvent
import au.com.lordaro.torrinix.android.data.profile.SelectFullAddressEvent
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.picker.list.AddressItemsMapper
import au.com.lordaro.torrinix.android.picker.list.AddressPickerView
import au.com.lordaro.torrinix.android.picker.model.AddressPickerItem
import au.com.lordaro.torrinix.android.picker.view.item.AddressOptionItem
import au.com.lordaro.torrinix.android.picker.view.item.EnteredAddressOptionItem
import app.error.types.ContextualException
import com.torrinix.service.employee.AddressSuggestionDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

/**
 * Each change to the search text, or a retry, rebuilds the item list from suggestions fetched for
 * torriNixId.
 */
class AddressPickerUkPresenter(
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val titleResId: Int,
    private val searchAddressRepository: AddressSearchService,
    private val itemMapper: AddressItemsMapper,
    private val torriNixId: Long?
) : BaseSelectItemPresenter() {

    /**
     * After changing the value of the observable, a new search will be performed, this means that this
     * subject will trigger the observable if the current search returned an error and the button "retry"
     * is clicked
     */
    private val retrySubject = BehaviorSubject.createDefault(true)

    /**
     * combineLatest emits the latest search text whenever the text or retrySubject emits. Because
     * retrySubject starts with a value, the first typed text searches at once, and a retry re-runs
     * the current text unchanged. switchMap drops the previous request when newer text arrives, so
     * a slower, older response cannot replace the items for the current text.
     */
    private fun bindSearchResults() {
        addDisposable(
            Observables.combineLatest(requireView().watchSearch(), retrySubject) { search, _ -> search }
                .subscribeOn(ioScheduler)
                .switchMap {
                    // Suggestions are fetched only for non-empty text with a torriNixId; the !!
                    // below relies on this check. Otherwise an empty SuggestionsData builds the
                    // default list.
                    val shouldFetchSuggestions = it.isNotEmpty() && torriNixId != null
                    if (shouldFetchSuggestions) {
                        // Only torriNixId is sent, and the mappers carry the text into the result.
                        // The view first gets a loading list from startWith, then either the
                        // suggestions or items built from the error. A ContextualException result
                        // is dropped by NotNetworkErrorFilter, so after the loading list nothing
                        // more arrives for that text.
                        searchAddressRepository.getAddressSuggestions(torriNixId!!)
                            .toObservable()
                            .map(SuggestionsToResultMapper(it))
                            .onErrorReturn(SearchErrorToResultMapper(it))
                            .filter(NotNetworkErrorFilter)
                            .startWith(AddressItemsMapper.SuggestionsData(isLoading = true))
                            .map { data -> itemMapper.buildItems(data) }
                    } else {
                        Observable.just(itemMapper.buildItems(AddressItemsMapper.SuggestionsData()))
                    }
                }
                .observeOn(uiScheduler)
                .subscribe({
                    view?.updateContent(it)
                }) {
                    // Fetch failures are already turned into data by onErrorReturn. This branch
                    // therefore runs only for errors elsewhere in the chain, such as from the
                    // search text stream or from buildItems. The stream has ended at this point,
                    // so the screen is closed instead of being left without updates.
                    analytics.recordException(it)
                    Log.e("AddressPickerUkPresen", "search items observable is down", it)
                    view?.apply {
                        this.showToastMessage("Failed to load your items")
                        hideKeyboard()
                        closeActivity()
                    }
                }
        )
    }

    private fun closeScreen() {
        view?.hideKeyboard()
        view?.closeActivity()
    }

    override fun onBackPressed() {
        closeScreen()
    }

    /**
     * view!! needs an attached view, so this may only run from attachView after super.attachView.
     */
    private fun observeSearchText() {
        addDisposable(
            view!!.watchSearch()
                .observeOn(uiScheduler)
                .subscribe({
                    if (it.isEmpty()) {
                        view?.hideClearButton()
                    } else {
                        view?.showClearButton()
                    }
                }, {
                    // An error ends only this subscription. The clear button keeps its last state,
                    // while the search results go on updating.
                    it.printStackTrace()
                    analytics.recordException(it)
                })
        )
    }

    override fun onSearchCleared() {
        view?.apply {
            clearSearch()
            scrollToTop()
        }
    }

    override fun onDoneClicked() {
        closeScreen()
    }

    override fun onHideKeyboardRequested() {
        view?.hideKeyboard()
    }

    override fun attachView(view: AddressPickerView) {
        // super.attachView must come first, because both bind methods below read the view that it
        // sets.
        super.attachView(view)
        view.setTitle(titleResId)
        bindSearchResults()
        observeSearchText()
    }

    override fun onClick(baseItem: Item, position: Int) {
        // Negative positions such as -1 are ignored. So are item types not listed below, and
        // clicks made while no view is attached.
        if (position < 0) return // invalid position
        if (view != null) {
            when (baseItem) {
                is AddressOptionItem -> {
                    analytics.trackEvent(SelectFullAddressEvent)
                    val address = baseItem.searchItem.fullText
                    val location = baseItem.searchItem.primaryText
                    val subtitle = baseItem.searchItem.secondaryText
                    val item = AddressPickerItem(location, subtitle, address, false)
                    view?.hideKeyboard()
                    view?.pickItem(item, 250L)
                }
                is EnteredAddressOptionItem -> {
                    analytics.trackEvent(SelectAddressLineOneEvent)
                    view?.let { pickerView ->
                        val address = baseItem.search
                        // With no suggestion behind it, the typed text serves as both the loose
                        // and the full address, and the item is marked as a manual entry.
                        val item = AddressPickerItem(
                            looseAddress = baseItem.search,
                            fullAddress = address,
                            isManualEntry = true
                        )
                        view?.hideKeyboard()
                        pickerView.pickItem(item, 250L)
                    }
                }
                is ErrorTryAgainItem -> {
                    // Any value re-triggers combineLatest with the current search text, which
                    // fetches again.
                    retrySubject.onNext(true)
                }
            }
        }
    }

    /**
     * Keeps results that have no error or whose error is not a ContextualException. For example,
     * an IOException result still reaches the view as error items, while a ContextualException
     * result is dropped.
     */
    private object NotNetworkErrorFilter : Predicate<AddressItemsMapper.SuggestionsData> {
        override fun test(t: AddressItemsMapper.SuggestionsData): Boolean {
            return t.throwable == null || t.throwable !is ContextualException
        }
    }

    /**
     * Pairs the suggestion list with its search text, so the items built from it know which query
     * they answer.
     */
    private class SuggestionsToResultMapper(private val search: String) :
        Function<List<AddressSuggestionDto>, AddressItemsMapper.SuggestionsData> {
        override fun apply(t: List<AddressSuggestionDto>): AddressItemsMapper.SuggestionsData {
            return AddressItemsMapper.SuggestionsData(t, search)
        }
    }

    /**
     * Turns a failed fetch into data that holds the error and the search text, so the stream goes
     * on instead of ending.
     */
    private class SearchErrorToResultMapper(private val search: String) :
        Function<Throwable, AddressItemsMapper.SuggestionsData> {
        override fun apply(t: Throwable): AddressItemsMapper.SuggestionsData {
            return AddressItemsMapper.SuggestionsData(search = search, throwable = t)
        }
    }
}
