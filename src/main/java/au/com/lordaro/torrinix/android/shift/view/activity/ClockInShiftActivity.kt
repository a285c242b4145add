/*
 * Clock-in screen that lists the current shift's details and lets the user choose a work type,
 * location, classification and shift conditions through SelectItemActivity, then launches
 * ClockActionTransparentActivity to carry out the clock action. The CurrentShiftDto from the
 * intent is passed into ClockInComponent, which injects ClockInPresenter. The presenter is
 * attached on resume and detached on pause. The adapter click listener and the swipe-refresh
 * listener are set in onStart and cleared in onStop. Each picker is started with its own request
 * code from 12 to 15, and onActivityResult uses that code to pass the choice to the matching
 * presenter method. The Back and Home actions are both decided by the presenter.
 */
package au.com.lordaro.torrinix.android.shift.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.MenuItem
import android.view.View

import au.com.lordaro.torrinix.android.ActivityNavigator
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.date.DateFormatter
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.shift.di.ClockInComponent
import au.com.lordaro.torrinix.android.shift.di.ClockInModule
import au.com.lordaro.torrinix.android.shift.presenter.ClockInPresenter
import au.com.lordaro.torrinix.android.shift.presenter.ShiftDetails
import au.com.lordaro.torrinix.android.shift.view.ClockInView
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother

import butterknife.ButterKnife

import com.squareup.otto.Subscribe
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.WorkTypeDto

import javax.inject.Inject

class ClockInShiftActivity : BaseClockShiftActivity(), SwipeRefreshLayout.OnRefreshListener,
    ClockInView {

    companion object {

        /**
         * The shift is stored under "extra_current_shift", the same key onCreate reads.
         */
        fun newIntent(context: Context, currentShift: CurrentShiftDto): Intent {
            return Intent(context, ClockInShiftActivity::class.java).apply {
                putExtra("extra_current_shift", currentShift)
            }
        }
    }

    @Inject
    lateinit var mPresenter: ClockInPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shift_clock)
        ButterKnife.bind(this)

        // This is a hard cast, so a missing or wrong-typed extra throws here instead of letting
        // the screen continue.
        val currentShift = intent.getSerializableExtra("extra_current_shift") as CurrentShiftDto
        ClockInComponent.builder()
            .applicationComponent((application as TorriNixApplication).appComponent())
            .clockInModule(ClockInModule(currentShift))
            .build()
            .inject(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // supportActionBar can be null, and in that case no title is set.
        supportActionBar?.setTitle(R.string.shift_clock_in_title)
    }

    override fun onStart() {
        super.onStart()

        // itemAdapter and swipeRefreshLayout are inherited from the base class. The listeners set
        // here are removed again in onStop, so the presenter only receives clicks and refreshes
        // while the screen is started.
        itemAdapter.setOnItemClick(mPresenter)
        swipeRefreshLayout.isEnabled = true
          swipeRefreshLayout.setOnRefreshListener(this)

    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        mPresenter.attach(this)
    }

    /**
     * super is not called, so Back never closes the screen by itself; the presenter decides what
     * happens.
     */
    override fun onBackPressed() {
        mPresenter.onBackPressed()
    }


    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        handleLoggedOut(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is sent through onBackPressed so it follows the same presenter path, and super
        // still runs for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        TorriNixApplication.bus().unregister(this)
        mPresenter.detach()
        super.onPause()
    }

    override fun setNotesVisible(visible: Boolean) {
        // The view is looked up on each call, so layout_notes must exist in activity_shift_clock.
        val layoutNotes: View = findViewById(R.id.layout_notes)
        layoutNotes.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        super.onStop()
        itemAdapter.clearOnItemClick()
        swipeRefreshLayout.setOnRefreshListener(null)

    }

    override fun showWorkTypePicker(selectedId: Long, list: List<WorkTypeDto>) {

        // none
        val items = ArrayList<SelectItem>(list.size)
        // A "not specified" entry with id -1 always comes first and is preselected when selectedId
        // is zero or negative. For example, selectedId 0 selects that entry, and a work type is
        // checked only if its own id equals 0.
        items.add(SelectItem(-1, getString(R.string.not_specified), selectedId <= 0L))

        val workTypes = list.map {
            SelectItem(it.id, it.name, it.id == selectedId)
        }
        items.addAll(workTypes)

        // Request code 12 returns in onActivityResult and is passed to onWorkTypeSelected.
        ActivityNavigator.startForResult(
            SelectItemActivity.newIntent(
                this,
                items,
                R.string.select_work_type,
                R.string.empty_state_work_type_title,
                R.string.empty_state_work_type_message
            ), this, 12
        )

    }

    override fun showLocationPicker(selectedId: Long, locationList: List<LocationDto>) {

        val items = ArrayList<SelectItem>(locationList.size)
        // This uses the same "not specified" rule as the work type picker.
        items.add(SelectItem(-1, getString(R.string.not_specified), selectedId <= 0L))
        val locations = locationList.map {
            SelectItem(it.id, it.name, it.id == selectedId)
        }
        items.addAll(locations)

        // Request code 13 returns as onLocationSelected and passes both the id and the name.
        ActivityNavigator.startForResult(
            SelectItemActivity.newIntent(
                this,
                items,
                R.string.select_location,
                R.string.empty_state_location_title,
                R.string.empty_state_location_message
            ), this, 13
        )
    }

    override fun showClassificationPicker(selectedId: Long, list: List<ClassificationDto>) {

        val items = ArrayList<SelectItem>(list.size)
        items.add(SelectItem(-1, getString(R.string.not_specified), selectedId <= 0L))
        val classifications = list.map {
            SelectItem(it.id, it.name, it.id == selectedId)
        }
        items.addAll(classifications)

        // Request code 14 returns as onClassificationSelected with both the id and the name.
        ActivityNavigator.startForResult(
            SelectItemActivity.newIntent(
                this,
                items,
                R.string.select_classification,
                R.string.empty_state_classification_title,
                R.string.empty_state_classification_message
            ), this, 14
        )
    }

    override fun showShiftConditionPicker(
        selectedShiftConditionIdList: List<Long>,
        list: List<ShiftConditionDto>
    ) {
        // There is no "not specified" entry here, and several items can be preselected. For
        // example, selected ids [3, 7] check items 3 and 7.
        val items = ArrayList<SelectItem>(list.size)

        items.addAll(list.map {
            SelectItem(it.id, it.name, selectedShiftConditionIdList.contains(it.id))
        })

        // Request code 15 returns a list of items rather than a single one.
        ActivityNavigator.startForResult(
            SelectItemActivity.newIntent(
                this, items, R.string.shift_conditions_title,
                R.string.empty_state_shift_conditions_title,
                R.string.empty_state_shift_conditions_message
            ),
            this, 15
        )
    }

    /**
     * Flattens ShiftDetails into ClockActionParams. When data is null, every optional field
     * becomes null and isOvernight becomes false.
     */
    override fun openClockAction(action: String?, data: ShiftDetails?, isHardClockOut: Boolean, shiftId: Long) {

        val locationId: Long? = data?.locationId
        val workTypeId: Long? = data?.workTypeId
        val classificationId: Long? = data?.classificationId
        val isOverNight: Boolean = data?.isOvernight ?: false
        val shiftConditionIds: List<Long>? = data?.shiftConditionIds
        val notes: String? = data?.notes
        // The date is parsed, converted and then formatted with the app's date format; if any step
        // returns null, the date is null.
        val date = data?.date?.let {
            DateFormatter.parse(it)?.let { convert -> DateFormatter.convert(convert) }
                ?.let { format ->
                    DateFormatter.format(format, DateFormats.dateFormat())
                }
        }

        // The coordinates come from the base class at the moment the action is opened.
        val latitudeDecimal = getLatitudeDecimal()
        val longitudeDecimal = getLongitudeDecimal()

        val elapsedTime = DurationFormatter.format()


        startActivityForResultWithFade(
            ClockActionTransparentActivity.newIntent(
                this,
                ClockActionParams(
                    1,
                    action,
                    workTypeId,
                    locationId,
                    classificationId,
                    isHardClockOut,
                    latitudeDecimal,
                    longitudeDecimal,
                    isOverNight,
                    notes,
                    shiftId,
                    elapsedTime,
                    shiftConditionIds,
                    date
                )
            )
        )
    }

    override fun onImageCaptured(imageAbsolutePath: String) {
        mPresenter.onImageCaptured(imageAbsolutePath)
    }

    /**
     * The adapter acts as the smoother's callback, so list changes from the presenter are applied
     * to the adapter.
     */
    override fun getCallback(): ListItemSmoother.Callback<BaseItem<*, *>> {
        return itemAdapter
    }

    override fun takePicture() {
        mPresenter.onTakePicture()
    }

    override fun onRefresh() {
        mPresenter.onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so the base class sees every result. After that, cancelled results and
        // results without data are dropped before the request-code switch.
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {

            13 -> {
                // The single-choice pickers return one SelectItem under the "item" key.
                val item = data.getParcelableExtra<SelectItem>("item")
                mPresenter.onLocationSelected(item.id, item.name)
            }

            12 -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                mPresenter.onWorkTypeSelected(item.id)
            }

            14 -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                mPresenter.onClassificationSelected(item.id, item.name)
            }

            15 -> {
                // The shift-condition picker returns a list under the same key, and only the ids
                // are passed on; for example, items 3 and 7 become [3, 7].
                val items = data.getParcelableArrayListExtra<SelectItem>("item")
                mPresenter.onShiftConditionsSelected(
                    items.map {
                        it.id
                    }
                )
            }
        }
    }
}
