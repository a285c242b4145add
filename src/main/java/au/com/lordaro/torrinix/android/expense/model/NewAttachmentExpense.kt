/*
 * Holds the file path of a new expense attachment, serializable for passing.
 */
package au.com.lordaro.torrinix.android.expense.model

import java.io.Serializable

data class NewAttachmentExpense(val filePath: String) : Serializable
