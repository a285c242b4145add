/*
 * Renders a spacer row. `setContent` casts the item to `SpaceItem`, then `bindSpaceItem` sets the
 * spacer view's height from the item's size string and its background from the item's color.
 * `ButterKnife.bind` in `init` must run before any binding, because `mSpace` is `lateinit`.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import au.com.lordaro.torrinix.android.R
import butterknife.BindView
import butterknife.ButterKnife

class SpaceViewHolder constructor(inflater: LayoutInflater,
                                  parent: ViewGroup) : ItemViewHolder(inflater, R.layout.space_item, parent) {

    @BindView(R.id.space)
    lateinit var mSpace: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: au.com.lordaro.torrinix.android.view.recycleview.OnItemClick?) {
        // The cast throws `ClassCastException` if this holder is given a different item type; the
        // click callback is ignored.
        bindSpaceItem(item as SpaceItem, click)
    }

    fun setSpaceSize(size: String) {
        // Only the exact strings "small", "medium" and "large" are accepted. Any other value,
        // including a different case, throws, so items must use one of these three.
        var height = when (size) {
            "small" -> itemView.resources.getDimensionPixelOffset(R.dimen.space_small)
            "medium" -> itemView.resources.getDimensionPixelOffset(R.dimen.space_medium)
            "large" -> itemView.resources.getDimensionPixelOffset(R.dimen.space_large)
            else -> throw IllegalArgumentException("size $size not supported yet")
        }
        // The width fills the parent. The new params replace the ones from the layout, so any
        // margins set there are dropped.
        var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                height)
        mSpace.layoutParams = params
    }

    private fun setSpaceColor(color: Int) {
        // `color` is a color resource id resolved through the view's context, not an ARGB value.
        mSpace.setBackgroundColor(ContextCompat.getColor(mSpace.getContext(), color))
    }

    protected fun bindSpaceItem(item: SpaceItem, click: OnItemClick?) {
        setSpaceSize(item.size)
        setSpaceColor(item.color)
    }
}
