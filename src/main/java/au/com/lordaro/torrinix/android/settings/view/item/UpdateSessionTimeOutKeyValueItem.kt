package au.com.lordaro.torrinix.android.settings.view.item

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

/**
 * View entity containing the settings view data that has key-value pair
 */
class UpdateSessionTimeOutKeyValueItem(
    key: String,
    value: String?
) : KeyValueItem(
    UpdateSessionTimeOutKeyValueItem::class.java.simpleName,
    key, value, type = ItemType.EDITABLE
)
