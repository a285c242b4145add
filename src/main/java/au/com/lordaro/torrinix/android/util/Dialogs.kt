/*
 * Builds the app's alert and progress dialogs with a shared Material theme and the Fonts spans,
 * and opens store pages. The resource-based helpers turn string IDs into text and hand it to
 * createBuilder2. createBuilder2 gets its builder from createThemedBuilder and styles only the
 * parts that are non-null. showAlertDialog adds an OK button and returns the created dialog
 * without showing it. createFileOpenErrorDialog chooses between a dialog for the file's extension
 * and a generic unknown-type alert.
 */
package au.com.lordaro.torrinix.android.util

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import au.com.lordaro.torrinix.android.R
import java.util.regex.Pattern

object Dialogs {

    /**
     * Pattern for validating e-mail addresses
     */
    @JvmStatic
    val emailPattern: Pattern = Pattern.compile(".+@.+(?<!\\.)")

    /**
     * Wrapping the context applies themeResId to the dialog; callers that pass no theme get
     * AppAlertDialogTheme.
     */
    fun createThemedBuilder(context: Context, themeResId: Int = R.style.AppAlertDialogTheme): AlertDialog.Builder {
        return MaterialAlertDialogBuilder(ContextThemeWrapper(context, themeResId))
    }

    /**
     * Each of red, green and blue is multiplied by factor and alpha is kept, so 200 with factor
     * 0.5 gives 100; Math.max stops negative results below 0.
     */
    fun darkenColor(color: Int, factor: Float): Int {
        val a = Color.alpha(color)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        return Color.argb(a,
                Math.max((r * factor).toInt(), 0),
                Math.max((g * factor).toInt(), 0),
                Math.max((b * factor).toInt(), 0))
    }

    /**
     * True only when some activity can handle the intent, so callers can check before starting it.
     */
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * A null resource ID skips the lookup and leaves that part out of the dialog.
     */
    fun showAlertDialogFromResources(titleRes: Int? = null, messageRes: Int? = null, context: Context, cancelable: Boolean = true, listener: DialogInterface.OnClickListener? = null): AlertDialog {
        return showAlertDialog(
                titleRes?.let { context.getString(it) },
                messageRes?.let { context.getString(it) },
                context, cancelable, listener
        )
    }

    fun showAlertDialog(title: String? = null, message: String? = null, context: Context, cancelable: Boolean = true, listener: DialogInterface.OnClickListener? = null): AlertDialog {
        // listener may be null; the OK button then only closes the dialog.
        val builder = createBuilder2(title, message, context)
                .setPositiveButton(Fonts.getRegularText(android.R.string.ok), listener)
                .setCancelable(cancelable)

        return builder.create()
    }

    fun createBuilderFromResources(titleRes: Int?, messageRes: Int?, context: Context): AlertDialog.Builder {
        return createBuilder2(
                titleRes?.let { context.getString(it) },
                messageRes?.let { context.getString(it) },
                context
        )
    }

    fun createBuilder2(title: String?, message: String?, context: Context): AlertDialog.Builder {
        val builder = createThemedBuilder(context)
        if (title != null) {
            builder.setTitle(Fonts.getSemiboldText(title))
        }
        if (message != null) {
            builder.setMessage(Fonts.getRegularText(message))
        }
        return builder
    }

    fun createFileOpenErrorDialog(context: Context, unresolvedIntent: Intent): AlertDialog {

        // With no data URI or no readable extension, control falls through to the generic dialog
        // at the end.
        val uri = unresolvedIntent.data
        if (uri != null) {
            // The extension is read from the URI text, so a URI ending in report.pdf gives pdf,
            // shown as PDF.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (!TextUtils.isEmpty(extension)) {
                val extensionUpperCase = extension.toUpperCase()
                // The positive button searches the store for the upper-cased extension, while the
                // negative one only closes the dialog.
                val builder = createThemedBuilder(context)
                        .setTitle(Fonts.getSemiboldText(R.string.file_open_error_title))
                        .setMessage(Fonts.getRegularText(context.getString(R.string.file_open_error_message, extensionUpperCase)))
                        .setPositiveButton(Fonts.getRegularText(R.string.search_play_store), SearchPlayStoreListener(context, extensionUpperCase))
                        .setNegativeButton(Fonts.getRegularText(android.R.string.cancel), null)
                        .setCancelable(true)
                return builder.create()
            }
        }

        return showAlertDialogFromResources(R.string.file_open_error_title, R.string.unknown_file_type, context)
    }

    /**
     * The dialog is indeterminate and cannot be cancelled, so the caller must dismiss it. A null
     * or empty title leaves it untitled; otherwise dots are added once, so Loading becomes
     * Loading... and Loading... stays as it is.
     */
    fun createProgressDialog(title: String?, context: Context, themeResId: Int = R.style.AppAlertProgressDialogTheme): ProgressDialog {

        val progressDialog = ProgressDialog(context, themeResId)
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        if (!TextUtils.isEmpty(title)) {
            val augmentedTitle: String? = if (title!!.endsWith("...")) title else "$title..."
            progressDialog.setTitle(Fonts.getRegularText(augmentedTitle!!))
        }

        return progressDialog
    }

    /**
     * Tries the market scheme first; when no app handles it, ActivityNotFoundException leads to
     * the web page for the same package.
     */
    fun openPlayStore(activity: Activity) {
        val appPackageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    /**
     * The query for PDF is PDF%20viewer; the dialog is dismissed after the search is started.
     */
    private class SearchPlayStoreListener(private val context: Context, private val extensionUpperCase: String) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=$extensionUpperCase%20viewer")))
            dialog.dismiss()
        }
    }
}
