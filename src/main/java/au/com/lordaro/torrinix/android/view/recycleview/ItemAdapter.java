/*
 * Feeds a RecyclerView from a list of BaseItem entries, with each entry choosing its own view type
 * and creating and filling its own view holder. A click callback is passed to every bind, and an
 * optional listener is told when the last position is bound. The adapter also receives list
 * changes from ListItemSmoother and replaces its list before sending the matching notification.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder>
        implements ListItemSmoother.Callback<BaseItem<?, ?>> {
    public interface OnBottomReachedListener {
        void onBottomReached(int position);
    }

    /**
     * All updates replace this reference with the list that is passed in, so later changes made by
     * the caller to that list are seen here without any notification.
     */
    protected List<BaseItem<?, ?>> items = new ArrayList<>();
    protected OnItemClick itemClickListener;
    protected OnBottomReachedListener bottomReachedListener;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    public void setOnItemClick(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void clearOnItemClick() {
        itemClickListener = null;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener bottomReachedListener) {
        this.bottomReachedListener = bottomReachedListener;
    }

    public void clearOnBottomReachedListener() {
        bottomReachedListener = null;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the first item in the current list whose type matches to build the holder. A type
        // with no item present in the list throws.
        BaseItem item = findItemByType(viewType, items);
        if (item == null) {
            throw new IllegalArgumentException(viewType + " not handled");
        }
        return (ItemViewHolder) item.onCreateViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
    }

    protected BaseItem findItemByType(int type, List<BaseItem<?, ?>> items) {
        // A linear scan, so each creation costs time in proportion to the list size.
        for (int i = 0; i < items.size(); i++) {
            BaseItem item = items.get(i);
            if (item.getItemType() == type) return item;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        ((BaseItem) items.get(position)).onBindViewHolder(viewHolder, itemClickListener);
        // When any element in the list is being bound we check if this is the last element
        if (bottomReachedListener != null && position == items.size() - 1) {
            bottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<BaseItem<?, ?>> items) {
        this.items = items;
        // Redraws every row, because this call gives no detail about what changed.
        notifyDataSetChanged();
    }

    @Override
    public void onItemInserted(List<BaseItem<?, ?>> items, int pos) {
        this.items = items;
        // The new list must already contain the inserted item at pos for the notification to match
        // the data.
        notifyItemInserted(pos);
    }

    @Override
    public void onItemChanged(List<BaseItem<?, ?>> items, int pos) {
        // A change keeps the item count, so a list of a different size is rejected before it is
        // stored.
        if (this.items.size() != items.size()) {
            throw new IllegalArgumentException("Size can not be different");
        }
        this.items = items;
        notifyItemChanged(pos);
    }

    @Override
    public void onItemMoved(List<BaseItem<?, ?>> items, int start, int end) {
        this.items = items;
        // The new list is expected to have the item already moved from start to end.
        notifyItemMoved(start, end);
    }

    @Override
    public void onItemRemoved(List<BaseItem<?, ?>> items, int pos) {
        this.items = items;
        // The new list must already be missing the entry that was at pos.
        notifyItemRemoved(pos);
    }
}
