/*
 * Runs the leave add/edit screen as the passive view of an injected presenter and shows the form
 * as a list in a RecyclerView. The presenter pushes state in through the LeaveView methods:
 * visibility toggles, dialogs, pickers and list diffs. User actions from buttons, dialog choices,
 * date picks, amount entry and picker results are passed back to the presenter. Attachments come
 * in through FileObtainer, whose results return on its callback, and a permission helper gates
 * camera use. Call order matters: injection happens in onCreate, the view attaches in onResume,
 * the adapter listener is live only from onStart to onStop, and the binding exists only from
 * onCreateView to onDestroyView.
 */
package au.com.lordaro.torrinix.android.leave.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.binding.AddEditLeaveFragmentBinding
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.leave.form.LeaveView
import au.com.lordaro.torrinix.android.leave.presenter.LeaveFormPresenterBase
import au.com.lordaro.torrinix.android.leave.presenter.factory.AddEditLeaveComponentImpl
import au.com.lordaro.torrinix.android.leave.presenter.factory.LeavePresenterFactory
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.analytics.events.common.Attachment
import au.com.lordaro.torrinix.android.analytics.events.leave.LeaveCategories
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.util.PermissionHelper
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseFragment
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFactory
import au.com.lordaro.torrinix.android.view.common.dialog.DialogCallbacks

import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.leave.model.LeaveCategoryDto

import app.datetime.prettyPrint
import app.error.toFriendlyMessage

import java.io.IOException
import java.util.Date

import javax.inject.Inject

/**
 * Implements the callback interfaces so that the date and amount dialogs, the file obtainer and
 * the permission helper all report back to this one instance.
 */
class AddEditLeaveFragment : BaseFragment(), LeaveView,
    FileObtainer.Callback,
    DialogCallbacks.PickerListener,
    PermissionHelper.PermissionCallback,
    DatePickerFactory.AmountListener {

    /**
     * Casts the host on every access and throws IllegalStateException through error() when the
     * host is not a LeaveActivity. Every call routed through it needs that host: closing, titles,
     * the save button and the progress dialog.
     */
    private val addEditActivity: LeaveActivity
        get() = activity as? LeaveActivity ?: error("This fragment can" + "only be used in this activity at the moment")

    /**
     * Filled by the component in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: LeaveFormPresenterBase

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: AddEditLeaveFragmentBinding? = null

    /**
     * Throws NullPointerException outside the view's lifetime, so presenter calls that touch views
     * must arrive while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in prepareRecycleView.
     */
    private val adapter = ItemAdapter()

    @Inject lateinit var analytics: AnalyticsTracker

    @Inject lateinit var fileObtainer: FileObtainer

    /**
     * Requests only the CAMERA permission and reports denial through this fragment's
     * PermissionCallback methods.
     */
    private val mPermissionHelper: PermissionHelper =
        PermissionHelper(listOf(Manifest.permission.CAMERA), callback = this)

    /**
     * Starts true. Once onPermissionDenied clears it, this fragment never sets it back, so the
     * camera entry stays out of the attachment menu for the rest of the fragment's life.
     */
    private var isPermissionAccepted: Boolean = true

    override fun closeActivity() {
        addEditActivity.goBack()
    }

    override fun hideTerminationEmployee() {
        binding.txtTerminatedEmployee.setVisibleOr(visible = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Picker results are handled only when all three checks pass. Everything else goes to the
        // file obtainer, including a cancelled category pick.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == PICK_CATEGORY) {
            // Reads back the SelectItem under the "item" key. The id is -1 when the user chose the
            // "not specified" entry built in openLeaveCategoryPicker.
            val item = data.getParcelableExtra<SelectItem>("item")
            mPresenter.onLeaveTypeSelected(item.id, item.name)
        } else {
            // A failed file read is reported through the same path as other document failures.
            try {
                fileObtainer.onActivityResult(requestCode, resultCode, data, requireContext())
            } catch (e: IOException) {
                // A failed file read is reported through the same path as other document failures.
                onDocumentFailed(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 0 when the key is absent, and newInstance never stores 0. A missing key
        // and an explicit 0 both end up null. Example: arguments without leave_id give 0, and
        // takeIf turns that into null.
        val leaveId: Long? = arguments?.getLong(EXTRA_LEAVE_ID)?.takeIf { it != 0L }
        // Missing arguments, or a missing key, yield false for both flags.
        val approveLeaves: Boolean = arguments?.getBoolean(EXTRA_CAN_APPROVE_LEAVES) ?: false
        val isManager: Boolean = arguments?.getBoolean(EXTRA_IS_MANAGER) ?: false

        // Fails early when not hosted by a LeaveActivity
        addEditActivity

        // Builds the component from the application's app component plus a module carrying the
        // three arguments. inject fills mPresenter, analytics and fileObtainer, so this must run
        // before the next lines use them.
        AddEditLeaveComponentImpl.builder()
            .setAppComponent((requireActivity().application as TorriNixApplication).appComponent)
            .setModule(LeavePresenterFactory(leaveId, approveLeaves, isManager))
            .build()
            .inject(this)

        // Paired with the reset in onDestroy, so the obtainer stops calling back into a destroyed
        // fragment.
        fileObtainer.setCallback(this)
        setHasOptionsMenu(true)
        // Runs before the view is attached in onResume. savedInstanceState is null on first
        // creation.
        mPresenter.onRestoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddEditLeaveFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDateSet(id: Long, newDate: Date) {
        // The id is the one given to DatePickerFactory.create and tells which date changed. Any
        // other id throws IllegalStateException.
        when (id) {
            DATE_PICKER_FROM -> {
                mPresenter.onFromDateChanged(newDate)
            }
            DATE_PICKER_TO -> {
                mPresenter.onToDateChanged(newDate)
            }
            else -> {
                error("$id should never occur as not handled")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fileObtainer.setCallback(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference. The adapter and presenter stay with the fragment.
        _binding = null
    }

    override fun onDocumentFailed(throwable: Throwable) {
        // Closes the progress dialog opened in onFetchingDocument before showing the friendly
        // message under the generic error title.
        hideProgressDialog()
        showErrorInDialog(R.string.error, throwable.toFriendlyMessage())
    }

    override fun onDocumentObtained(documentAbsolutePath: String) {
        hideProgressDialog()
        mPresenter.onCategoryChanged(documentAbsolutePath)
    }

    override fun onFetchingDocument() {
        // The matching hide calls are in onDocumentObtained and onDocumentFailed.
        addEditActivity.showProgressDialog(R.string.retrieving_file)
    }

    override fun onImageObtained(imageAbsolutePath: String) {
        mPresenter.onReasonChanged(imageAbsolutePath)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The submit item is consumed here and returns true. The home item is reported to the
        // presenter but still falls through to super.
        if (item.itemId == MENU_SUBMIT) {
            mPresenter.hideLoading()
            return true
        } else if (item.itemId == android.R.id.home) {
            mPresenter.onRefreshRequested()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.destroy()
    }

    override fun onPermissionDenied() {
        isPermissionAccepted = false
    }

    /**
     * Leaves isPermissionAccepted true, so the camera entry is still offered the next time the
     * attachment menu opens.
     */
    override fun onPermissionSoftDenied() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Hands the request code and grant results to the helper that owns the camera request.
        mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Attaching only on resume means the presenter pushes state only to a resumed fragment.
        mPresenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The adapter forwards item interactions to the presenter only while the fragment is
        // started. onStop clears the listener again.
        adapter.listener = mPresenter
    }

    override fun onStop() {
        super.onStop()
        adapter.listener = null
    }

    override fun onValueEntered(id: Int, amount: String) {
        // The id is ignored, because the only amount dialog opened here is the leave estimate from
        // openLeaveEstimation.
        mPresenter.onLeavesChanged(amount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run on every view creation because the RecyclerView is new each time, while the
        // adapter is not.
        prepareRecycleView()

        binding.leaveApprove.setOnClickListener {
            mPresenter.onApproveClicked()
        }

        binding.leaveDecline.setOnClickListener {
            mPresenter.onDeclineClicked()
        }
    }

    override fun openAttachmentFile(path: String) {
        // Records the Attachment screen, then hands the path to openPathIntent, which opens it
        // through an intent rather than the in-app viewer.
        analytics.trackScreen(this.requireActivity(), Attachment)
        path.openPathIntent(requireContext())
    }

    override fun openAttachmentFileInApp(view: ImageView?, path: String) {
        FullscreenImageActivity.open(
            view,
            path,
            requireActivity()
        )
    }

    override fun openDateCalendarEditFrom(from: Date?, to: Date?) {
        // Both pickers receive the current from and to dates and share one tag. Only the id passed
        // here differs, and it comes back in onDateSet.
        DatePickerFactory
            .create(DATE_PICKER_FROM, from, to)
            .show(childFragmentManager, TAG_FRAGMENT_DATE_PICKER)
    }

    override fun openDateCalendarEditTo(from: Date?, to: Date?) {
        DatePickerFactory
            .create(DATE_PICKER_TO, from, to)
            .show(childFragmentManager, TAG_FRAGMENT_DATE_PICKER)
    }

    override fun openEditLeave(id: Long, approveLeaves: Boolean, aestheticButtons: Boolean) {
        addEditActivity.showLeaveFragment(id, approveLeaves, aestheticButtons)
    }

    override fun openLeaveCategoryPicker(leaveTypeId: Long, list: List<LeaveCategoryDto>) {
        analytics.trackScreen(this.requireActivity(), LeaveCategories)
        val items = ArrayList<SelectItem>(list.size)
        // If not specified should not be selected when a category is selected
        // so include boolean check here
        items.add(
            SelectItem(
                -1,
                getString(R.string.not_specified),
                leaveTypeId <= 0
            )
        )
        items.addAll(
            list.map {
                SelectItem(
                    id = it.id,
                    name = it.name!!,
                    selected = it.id == leaveTypeId
                )
            }
        )

        // The result comes back to onActivityResult under PICK_CATEGORY.
        SelectItemActivity.createIntentWithDate(
                context = requireContext(),
                items = items,
                titleRes = R.string.leave_category,
                titleResEmptyState = R.string.empty_state_category_title,
                messageResEmptyState = R.string.empty_state_category_message
            ).launchWithResult(
            fragment = this,
            requestCode = PICK_CATEGORY
        )

    }

    override fun openLeaveEstimation(days: Float) {
        // The dialog takes a Double, so the float day count is widened. The entered text returns
        // through onValueEntered.
        DialogCallbacks.createForAmount(R.string.leave, days.toDouble())
            .show(childFragmentManager, "enterLeaves")
    }

    override fun promptLeaveWithoutSavingPopup() {
        Dialogs.createThemedBuilder(requireActivity())
            .setTitle(R.string.leave_quit_without_savings)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.yes) { _, _ -> mPresenter.onLeaveTypeCleared() }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun setInProgressVisible(isVisible: Boolean) {
        binding.txtInProgress.setVisibleOr(isVisible)
    }

    override fun setInsufficientLeaveVisible(isVisible: Boolean) {
        binding.txtAccruedLeave.setVisibleOr(isVisible)
    }

    override fun setTitle(titleResId: Int) {
        addEditActivity.setTitle(titleResId)
    }

    override fun showAddNewAttachmentOptions() {
        if (isPermissionAccepted) {
            // which is the position in the files_options string array, so reordering that array
            // changes which action each entry starts.
            Dialogs.createThemedBuilder(requireActivity())
                .setItems(resources.getStringArray(R.array.files_options)) { _, which ->
                    when (which) {
                        0 -> {
                            // The camera is opened only through the permission helper. An
                            // IOException from opening it is shown as an error dialog instead of
                            // propagating.
                            mPermissionHelper.runIfGrantedFragment(this, requireActivity()) { ->
                                try {
                                    fileObtainer.openCameraFragment(
                                        this
                                    )
                                } catch (e: IOException) {
                                    showErrorInDialog(R.string.error, e.toFriendlyMessage())
                                }
                            }
                        }
                        1 -> {
                            fileObtainer.openGalleryFragment(
                                this,
                                R.string.add_attachment_using
                            )
                        }
                        2 -> {
                            fileObtainer.openDocumentPickerFragment(
                                this, R.string.add_attachment_using
                            )
                        }
                    }
                }
                .setTitle(R.string.add_attachment_using)
                .show()
        } else {
            Dialogs.createThemedBuilder(requireActivity())
                .setItems(resources.getStringArray(R.array.files_options_without_permission)) { _, which ->
                    when (which) {
                        0 -> {
                            fileObtainer.openGalleryFragment(
                                this,
                                R.string.add_attachment_using
                            )
                        }
                        1 -> {
                            fileObtainer.openDocumentPickerFragment(
                                this, R.string.add_attachment_using
                            )
                        }
                    }
                }
                .setTitle(R.string.add_attachment_using)
                .show()
        }
    }

    override fun showApproveAction(isVisible: Boolean, titleResId: Int) {
        // The label is set whether or not the button ends up visible.
        binding.txtApprove.setText(titleResId)
        binding.leaveApprove.setVisibleOr(isVisible)
    }

    override fun showDeclineAction(isVisible: Boolean, titleResId: Int) {
        // Same pattern as the approve action: the text comes first, then the visibility.
        binding.txtDecline.setText(titleResId)
        binding.leaveDecline.setVisibleOr(isVisible)
    }

    override fun showDeleteConfirmationPopup() {
        Dialogs.createThemedBuilder(requireActivity())
            .setTitle(R.string.delete_leave_title)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.yes_delete_leave) { _, _ -> mPresenter.onLeaveDeleted() }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun showErrorInDialog(errorMessage: String) {
        // The presenter-facing overload always uses the invalid_leave title. The private overload
        // below takes any title.
        showErrorInDialog(
            R.string.invalid_leave,
            errorMessage
        )
    }

    override fun showManagerApproveDeclineView(isVisible: Boolean) {
        binding.acceptanceView.setVisibleOr(isVisible)
    }

    override fun showOptionAttachment(id: Long, url: String, friendlyName: String) {
        Dialogs.createThemedBuilder(requireActivity())
            .setItems(R.array.attachment_options_leave) { _, which ->
                when (which) {
                    0 -> mPresenter.showLoading()
                    1 -> mPresenter.onLeaveSaved(id, url, friendlyName)
                    2 -> mPresenter.onSubmitLeave()
                }
            }
            .show()
    }

    override fun showOptionNewAttachment(imageView: ImageView?, path: String) {
        Dialogs.createThemedBuilder(requireActivity())
            .setItems(R.array.attachment_options_leave) { _, which ->
                when (which) {
                    0 -> mPresenter.showLoading()
                    1 -> mPresenter.showAttachment(imageView, path)
                    2 -> mPresenter.onSubmitLeave()
                }
            }
            .show()
    }

    override fun showReasonErrorView() {
        // The title and message are literal strings rather than resources. The OK handler does
        // nothing beyond the dialog's own dismissal.
        Dialogs.createThemedBuilder(requireActivity(), R.style.AppAlertDialogTheme_NoBackgroundTint)
            .setTitle("Reason")
            .setMessage("A reason for declining is required.")
            .setPositiveButton(R.string.ok) { _, _ -> Unit }
            .show()
    }

    @SuppressLint("InflateParams")
    override fun showReasonToDeclineForm() {
        // Get the layout inflater
        val view = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.leave_confirm_decline_with_reason,
                null
            )

        // editText and edt look up the same view id, typed once as EditText and once as TextView.
        val editText = view.findViewById<EditText>(R.id.edt_reason)

        // The label and the field are forced visible here whatever their state in the layout.
        view.findViewById<TextView>(R.id.txt_reason_declining).visibility = View.VISIBLE
        val edt = view.findViewById<TextView>(R.id.edt_reason)
        edt.visibility = View.VISIBLE
        // DONE, GO and SEND submit the reason just as the positive button does and return true to
        // consume the action. Other actions return false so the default handling applies.
        editText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_SEND
            ) {
                KeyboardUtils.hideKeyboard(requireContext(), edt)
                mPresenter.onDeclineConfirmed(textView.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        val alertTitle = view.findViewById<TextView>(R.id.title)
        val alertMessage = view.findViewById<TextView>(R.id.message)
        alertTitle.setText(R.string.leave_confirm_decline_with_reason_title)
        alertMessage.setText(R.string.leave_confirm_decline_with_reason_message)

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        Dialogs.createThemedBuilder(
            requireActivity(),
            R.style.AppAlertDialogTheme_NoBackgroundTint
        )
            .setView(view)
            .setNegativeButton(R.string.no) { _, _ ->
                KeyboardUtils.hideKeyboard(requireContext(), edt)
                // Choosing "no" and cancelling both hide the keyboard and report to onViewVisible.
                // Only the positive path sends the typed reason.
                mPresenter.onViewVisible()
            }
            .setPositiveButton(R.string.shift_decline) { _, _ ->
                KeyboardUtils.hideKeyboard(requireContext(), edt)
                mPresenter.onDeclineConfirmed(editText.text.toString())
            }
            .setOnCancelListener { _ ->
                KeyboardUtils.hideKeyboard(requireContext(), edt)
                mPresenter.onViewVisible()
            }
            .show()

        // Posting defers focus and the soft keyboard until the queued work has run, so the dialog
        // view is attached when focus is requested. The inner val view shadows the inflated
        // layout.
        editText.post {
            editText.requestFocus()
            val view = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun showSaveButton(isVisible: Boolean, titleResId: Int) {
        addEditActivity.showSaveButton(isVisible, titleResId)
    }

    override fun showSnackbar(message: String) {
        // Anchored to the RecyclerView, so it needs the binding and must be called while the view
        // exists.
        Snackbar
            .make(binding.recyclerView, message, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showTerminationEmployeeDate(terminationDate: Date) {
        val view = binding.txtTerminatedEmployee
        // Formats the date with prettyPrint into the warning string before showing it.
        // hideTerminationEmployee hides the same view.
        view.text = view.resources.getString(
            R.string.manager_termination_employee_warning_message,
            terminationDate.prettyPrint()
        )
        view.setVisibleOr(visible = true)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showWarningDialog(messageResId: Int) {
        Dialogs.showAlertDialogFromResources(
            context = requireContext(),
            messageRes = messageResId
        ).show()
    }

    override fun updateContent(list: List<Item>): List<Int> {
        // Returns the adapter's diff result to the presenter unchanged.
        return adapter.calculateDiff(list)
    }

    private fun prepareRecycleView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * listener defaults to null, so OK only dismisses the dialog unless a caller passes a handler.
     */
    private fun showErrorInDialog(
        titleResId: Int,
        message: String,
        listener: DialogInterface.OnClickListener? = null
    ) {
        Dialogs.createThemedBuilder(requireActivity())
            .setTitle(titleResId)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .show()
    }

    companion object {

        /**
         * onActivityResult sends any other request code to the file obtainer. This value must
         * differ from the codes that obtainer uses, or its results would be read as category
         * picks.
         */
        private const val PICK_CATEGORY = 12

        /**
         * The three keys are written in newInstance and read in onCreate, so both must keep the
         * same strings.
         */
        private const val EXTRA_LEAVE_ID = "leave_id"

        private const val EXTRA_CAN_APPROVE_LEAVES = "approveLeaves"

        private const val EXTRA_IS_MANAGER = "isManager"

        /** Date picker id for when the user clicks on the "from" date. */
        private const val DATE_PICKER_FROM: Long = 1

        /** Date picker id for when the user clicks on the "to" date. */
        private const val DATE_PICKER_TO: Long = 2

        /**
         * Compared against the selected menu item's id in onOptionsItemSelected.
         */
        private const val MENU_SUBMIT = 10

        /**
         * Shared by both date pickers in childFragmentManager.
         */
        private const val TAG_FRAGMENT_DATE_PICKER = "datePicker"

        @JvmOverloads
        fun newInstance(
            leaveId: Long?,
            approveLeaves: Boolean = false,
            isManager: Boolean = false
        ): AddEditLeaveFragment {
            return AddEditLeaveFragment().apply {
                arguments = Bundle().also { bundle ->
                    if (leaveId != null && leaveId != 0L) {
                        bundle.putLong(EXTRA_LEAVE_ID, leaveId)
                    }
                    bundle.putBoolean(EXTRA_CAN_APPROVE_LEAVES, approveLeaves)
                    bundle.putBoolean(EXTRA_IS_MANAGER, isManager)
                }
            }
        }
    }
}
