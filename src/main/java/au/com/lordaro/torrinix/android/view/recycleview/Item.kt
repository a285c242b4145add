/*
 * Declares a contract for objects that give a Long id.
 */
package au.com.lordaro.torrinix.android.view.recycleview

interface Item {
    fun getId(): Long
}
