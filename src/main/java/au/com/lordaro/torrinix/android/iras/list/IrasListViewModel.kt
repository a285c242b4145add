/*
 * Backs the IRAS form list screen. A BehaviorSubject holds the latest list data and feeds both the
 * mapped item list and the ListState LiveData. It is updated from the repository's watched list.
 * Creating the view model starts a refresh and subscribes to that watch stream; if the stream
 * fails, a message is posted and the screen is asked to close. Selecting a form starts a download,
 * which posts events when it starts, when it ends, and with its result or error message. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package au.com.lordaro.torrinix.android.iras.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.iras.mapper.IrasFormListMapper
import au.com.lordaro.torrinix.android.iras.mapper.IrasFormListMapper.IrasFormListData
import au.com.lordaro.torrinix.android.iras.view.item.IrasFormItem.OnClickIrasForm
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.util.livedata.Event
import au.com.lordaro.torrinix.android.util.livedata.UnitEvent
import au.com.lordaro.torrinix.android.util.livedata.postEvent
import au.com.lordaro.torrinix.android.util.livedata.toLiveData
import au.com.lordaro.torrinix.android.util.livedata.onChanged
import com.torrinix.service.employee.IrasFormDto
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class IrasListViewModel(
  private val itemMapper: IrasFormListMapper,
  private val analytics: AnalyticsTracker,
  ioScheduler: Scheduler,
  private val uiScheduler: Scheduler,
  private val employeeRepository: EmployeeRepository
) : ViewModel(), ItemActionListener, OnClickIrasForm {

  private val disposables = CompositeDisposable()
  /**
   * Holds the latest list data and replays it to each new subscriber, so both LiveData mappings
   * below start from the same snapshot.
   */
  private val dataSubject = BehaviorSubject.createDefault(IrasFormListData())

  val listLiveData = dataSubject.map { itemMapper.mapToItems(it) }.toLiveData()

  /**
   * Derived from the same subject as listLiveData, so every emission yields both the items and a
   * matching ListState.
   */
  val stateLiveData = dataSubject.map(StateMapper).toLiveData()

  val networkSyncLiveData = employeeRepository.watchIrasListNetworkSync().observeOn(uiScheduler).toLiveData()

  // Events
  val closeScreen = MutableLiveData<UnitEvent>()
  val refreshError = MutableLiveData<Event<String>>()
  val downloadedFile = MutableLiveData<Event<String>>()
  val downloadStarted = MutableLiveData<Event<Disposable>>()
  val downloadState = MutableLiveData<UnitEvent>()

  init {
    // Refresh failures are only logged; only failures of the watched stream below report an error
    // and close the screen.
    refreshContent()

    disposables.add(employeeRepository.watchIrasList()
      .observeOn(uiScheduler)
      .subscribe({ wrapper ->
        dataSubject.onChanged { it.copy(list2 = wrapper) }
      }, {
        logThrowable(it, "IrasListViewModel", "refreshContent", analytics)
        refreshError.postEvent(it.toFriendlyMessage())
        closeScreen.postEvent()
      }))
  }

  fun refresh() {
    refreshContent()
  }

  private fun refreshContent() {
    // Completion is ignored. New data reaches the screen only through the watchIrasList
    // subscription in init.
    val disposable = employeeRepository.refreshIrasList().subscribe(
      NoOpAction,
      { logThrowable(it, "IrasListViewModel", "refreshContent", analytics) })
    disposables.add(disposable)
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes the refresh, the watch and any in-flight downloads together.
    disposables.dispose()
  }

  override fun onFormSelected(form: IrasFormDto) {
    employeeRepository.downloadIrasForm(form.downloadUrl, form.formType, form.period)
      .observeOn(uiScheduler)
      .subscribe(object : ErrorReportingSingleResultObserver<String>("IrasListViewModel", analytics) {
        override fun onError(error: Throwable) {
          super.onError(error)

          // downloadState is posted on both failure and success, marking the end of the download
          // either way.
          downloadState.postEvent()
          refreshError.postEvent(error.toFriendlyMessage())
        }

        override fun onSubscribe(d: Disposable) {
          super.onSubscribe(d)
          // Tracked so that clearing the view model also disposes this download; the same handle
          // is published through downloadStarted.
          disposables.add(d)

          downloadStarted.postEvent(d)
        }

        override fun onSuccess(t: String) {
          super.onSuccess(t)

          downloadState.postEvent()
          downloadedFile.postEvent(t)
        }
      })
  }

  /**
   * Item actions are ignored; form selection arrives through onFormSelected instead.
   */
  override fun onClick(baseItem: Item, adapterPosition: Int) {
    // NO-OP
  }

  override fun onClickLeft(baseItem: Item, adapterPosition: Int) {
    // NO-OP
  }

  override fun onClickLeftOption(baseItem: Item, adapterPosition: Int) {
    // NO-OP
  }

  override fun onClickRight(baseItem: Item, adapterPosition: Int) {
    // NO-OP
  }

  override fun onClickRightOption(baseItem: Item, adapterPosition: Int) {
    // NO-OP
  }

  override fun onTextChanged(baseItem: Item, string: String, adapterPosition: Int) {
    // NO-OP
  }

  override fun onToggled(baseItem: Item, newValue: Boolean, adapterPosition: Int) {
    // NO-OP
  }
}
