package au.com.lordaro.torrinix.android.util

/**
 * Enum for the document types supported by the app
 */
enum class FileType {
    PNG,
    JPG,
    DOC,
    EXCEL,
    PDF,
    GIF,
    /**
     * Fallback value; isImage returns false for it, as it does for DOC, EXCEL and PDF.
     */
    UNKNOWN;
}
