/*
 * Opens URIs and local files in other apps. Files become content URIs through the app's
 * FileProvider and are offered in a chooser with read permission granted. An error dialog is shown
 * when no app can handle the intent.
 */
package au.com.lordaro.torrinix.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import au.com.lordaro.torrinix.android.util.Dialogs
import java.io.File

fun Uri.openBrowser(context: Context) {
    val browserIntent = Intent(Intent.ACTION_VIEW)
    browserIntent.data = this
    context.startActivity(browserIntent)
}

fun File.openFileIntent(context: Context, mimeType: String?) {
    // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
    // provider is configured to share.
    val uri = FileProvider.getUriForFile(context, getAuthority(), this)

    // A null mimeType falls back to the type the content resolver reports for the URI.
    val type = mimeType ?: context.contentResolver.getType(uri)

    val openIntent = Intent().apply {
        action = Intent.ACTION_VIEW
        // Without this flag the receiving app could not read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        setDataAndType(uri, type)
    }
    if(Dialogs.canResolveIntent(context, openIntent)) {
        context.startActivity(Intent.createChooser(openIntent, context.resources.getText(R.string.open_with)))
    } else {
        Dialogs.createFileOpenErrorDialog(context, openIntent).show()
    }
}

fun String.openPathIntent(context: Context, mimeType: String? = null) {
    val file = File(this)
    file.openFileIntent(context, mimeType)
}

fun String.toSharableUri(context: Context): Uri {
    return FileProvider.getUriForFile(context, getAuthority(), File(this))
}

// Authority of the app's FileProvider
fun getAuthority(): String = "au.com.lordaro.torrinix.android.provider"

/** The same, for callers that hand the path in. */
@JvmName("openPath")
fun openPathIntent(path: String, context: Context, mimeType: String? = null) = path.openPathIntent(context, mimeType)
