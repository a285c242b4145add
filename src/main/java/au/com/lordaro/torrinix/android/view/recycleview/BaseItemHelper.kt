/*
 * An empty singleton object; it declares no members at all.
 */
package au.com.lordaro.torrinix.android.view.recycleview

object BaseItemHelper {
}
