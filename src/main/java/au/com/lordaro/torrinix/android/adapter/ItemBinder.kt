/*
 * Lets an item fill its holder, fetching the action listener lazily through a provider.
 */
package au.com.lordaro.torrinix.android.adapter

import androidx.recyclerview.widget.RecyclerView

interface ItemBinder<T : RecyclerView.ViewHolder> {
    fun onBindViewHolder(holder: T, position: Int, listenerProvider: () -> ItemActionListener?)
}
