/*
 * Lets an adapter item create its own view holder type from an inflater and a parent view.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

interface AdapterItem<ViewHolder : RecyclerView.ViewHolder> {
    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder
}
