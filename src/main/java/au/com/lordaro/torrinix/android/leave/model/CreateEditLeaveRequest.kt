/*
 * Holds one leave request as a Serializable value: dates, category, status flags, notes,
 * attachment and employee.
 */
package au.com.lordaro.torrinix.android.leave.model

import com.torrinix.service.attachment.AttachmentDto
import java.io.Serializable

/**
 * Every parameter has a default, so it can be built with no arguments; then id, categoryId and
 * employeeId are 0, the nullable text fields are null and all nine Boolean flags are false. The
 * status flags are separate Booleans, so the class does not stop more than one of them from being
 * true at once. An existing attachment and a new attachment file name are held side by side.
 */
data class CreateEditLeaveRequest(val id:Long=0,
                                  val fromDate: String? = null,
                                  val toDate: String? = null,
                                  val categoryId: Long=0,
                                  val categoryName: String? = null,
                                  val leaveOverriden: String? = null,
                                  val status:String? = null,
                                  val notes: String? = null,
                                  val isApproved: Boolean = false,
                                  val isPending: Boolean = false,
                                  val isRejected: Boolean = false,
                                  val isDeclined: Boolean = false,
                                  val isCancelled: Boolean = false,
                                  val inProgress: Boolean = false,
                                  val canModify: Boolean = false,
                                  val canCancel: Boolean = false,
                                  val canApprove: Boolean = false,
                                  val attachment: AttachmentDto? = null,
                                  val newAttachmentFileName: String? = null,
                                  val employeeName: String = "",
                                  val employeeId:Long=0
                                  ) : Serializable
