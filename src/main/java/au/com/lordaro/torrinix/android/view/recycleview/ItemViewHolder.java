/*
 * Base holder that inflates a row layout into the parent without attaching it, and lets a subclass
 * fill the row from an item.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ItemViewHolder<T extends BaseItem> extends RecyclerView.ViewHolder {

    public ItemViewHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        super(inflater.inflate(layoutId, parent, false));
    }

    protected abstract void setContent(T item, OnItemClick onItemClick);
}
