package au.com.lordaro.torrinix.android.emergencycontacts.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.view.BaseItemClickListener

/**
 * Only text changes are wanted: clicks, like every other callback, do nothing.
 */
abstract class TextChangeListener : BaseItemClickListener {
    override fun onClick(item: Item, position: Int) {}
}
