/*
 * PNG, JPG and GIF count as images; every other FileType does not.
 */
package au.com.lordaro.torrinix.android.util

fun FileType.isImage(): Boolean = this == FileType.PNG || this == FileType.JPG || this == FileType.GIF
