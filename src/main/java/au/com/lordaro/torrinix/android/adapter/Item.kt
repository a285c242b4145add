/*
 * Base class for list rows shown by ItemAdapter. Each subclass names a layout, binds its own
 * holder through ItemBinder, and carries a display type and optional error text. The adapter
 * groups rows by itemType, a hash of the runtime class's simple name, and asks the first row of
 * that type to inflate a holder. Rows of one subclass therefore share whatever layout that first
 * row reports.
 */
package au.com.lordaro.torrinix.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.random.Random

/**
 * itemId defaults to a new random value per instance, so two rows built from the same data differ
 * in id and in equals unless an id is passed.
 */
abstract class Item(
    val itemId: Long = Random.nextLong(),
    var isShowDivider: Boolean = false,
    var type: ItemType = ItemType.DISPLAY,
    @LayoutRes
    val layoutId: Int,
    val error: String? = null
) :
    Serializable, Identifiable, ItemBinder<ItemViewHolder2> {

    /**
     * Mirrors itemId so the adapter can match rows by id alone.
     */
    override val id: Long
        get() = itemId
    /**
     * Two subclasses whose simple names hash alike would share one view type and one holder
     * layout.
     */
    open val itemType: Int
        get() = javaClass.simpleName.hashCode()

    /**
     * Only the constructor fields take part, so fields added by a subclass are ignored unless the
     * subclass overrides this and hashCode together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Item) return false

        if (itemId != other.itemId) return false
        if (isShowDivider != other.isShowDivider) return false
        if (type != other.type) return false
        if (layoutId != other.layoutId) return false
        if (error != other.error) return false

        return true
    }

    fun hasError(): Boolean {
        // Whitespace-only text counts as no error, the same as null.
        return !error.isNullOrBlank()
    }

    /**
     * Uses the same fields as equals, so equal rows always hash alike.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + isShowDivider.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + layoutId
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    open fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createItemViewHolder(inflater, parent)
    }

    /**
     * Convenience method to create an [ItemViewHolder2].
     * @param layoutInflater A layout inflater to inflate the layout.
     * @param parent   A parent view to inflate properly
     * @return the correctly constructed and initialized [ItemViewHolder2].
     */
    open fun createItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ItemViewHolder2 {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so layout params resolve.
        val view = layoutInflater.inflate(layoutId, parent, false)
        return ItemViewHolder2(view)
    }

    fun isItemDisabled(): Boolean {
        return type == ItemType.EDIT_OFF
    }

    fun isItemEditable(): Boolean {
        return type == ItemType.EDITABLE
    }

    companion object {
        private const val SEED = 1298182172091L
    }
}
