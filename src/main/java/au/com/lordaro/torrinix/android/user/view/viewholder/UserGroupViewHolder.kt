/*
 * Binds a dark header row for a user group, showing only the group's title.
 */
package au.com.lordaro.torrinix.android.user.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.user.view.item.UserGroupItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class UserGroupViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder<UserGroupItem>(inflater, R.layout.header_viewholder_dark, parent) {
    init {
        // Binding in init works because the base constructor has already inflated itemView.
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.text)
    lateinit var txt: TextView

    /**
     * The click handler is ignored, so header rows respond to no taps.
     */
    override fun setContent(item: UserGroupItem, click: OnItemClick?) {
        txt.setText(item.title)
    }
}
