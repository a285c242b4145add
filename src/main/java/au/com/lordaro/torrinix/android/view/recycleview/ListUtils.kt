package au.com.lordaro.torrinix.android.view.recycleview

/**
 * An empty singleton that declares no members.
 */
object ListUtils
