/*
 * Settings toggle for dark theme, tagged with its class's simple name and keyed by the given
 * title.
 */
package au.com.lordaro.torrinix.android.settings.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class DarkThemeSettingsKeyToggleItem(isChecked: Boolean, title: String) : KeyToggleItem(
    mTag = DarkThemeSettingsKeyToggleItem::class.java.simpleName,
    key = title,
    isToggle = isChecked
)
