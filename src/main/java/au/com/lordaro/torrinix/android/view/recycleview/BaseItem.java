/*
 * A list entry that wraps one non-null serializable value, together with divider and enabled
 * flags. The adapter asks it for a view type and an id, and calls it to fill a view holder.
 * Equality and hash cover the wrapped value and both flags, and the id is taken from the hash, so
 * equal items always share an id.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import java.io.Serializable;

public abstract class BaseItem<I extends Serializable, ViewHolder extends ItemViewHolder>
        implements AdapterItem<ViewHolder>, Item, Serializable {

    /**
     * Every item starts with no divider and enabled; subclasses or callers change these through
     * the setters.
     */
    private boolean mShowDivider = false;
    private boolean mEnabled = true;
    private I mItem;

    public BaseItem(I item) {
        // The null check applies only to construction; setItem below has no such check.
        if (item == null) {
            throw new IllegalArgumentException("item can not be null");
        }
        mItem = item;
    }

    @SuppressWarnings("unchecked")
    public I getItem() {
        return mItem;
    }

    public void setItem(I item) {
        mItem = item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses instanceof, so items of different subclasses that wrap equal values with
        // the same flags compare as equal.
        if (!(o instanceof BaseItem)) return false;

        BaseItem<?, ?> baseItem = (BaseItem<?, ?>) o;

        if (mShowDivider != baseItem.mShowDivider) return false;
        if (mEnabled != baseItem.mEnabled) return false;
        // The null branch still handles a null value, because setItem can store one.
        return mItem != null ? mItem.equals(baseItem.mItem) : baseItem.mItem == null;

    }

    @Override
    public int hashCode() {
        // Combines the hash of the value with the two flags. Example: value hash 7, no divider,
        // enabled gives 7*31+0 = 217, then 217*31+1 = 6728.
        int result = mItem != null ? mItem.hashCode() : 0;
        result = 31 * result + (mShowDivider ? 1 : 0);
        result = 31 * result + (mEnabled ? 1 : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder viewHolder, OnItemClick onItemClick) {
        viewHolder.setContent(this, onItemClick);
    }

    public int getItemType() {
        // Every instance of the same concrete class reports the same type, so the adapter can
        // reuse holders between them. Classes with equal simple names share a type.
        return getClass().getSimpleName().hashCode();
    }

    @Override
    public long getId() {
        // The id changes whenever the value or either flag changes, because it is the hash above
        // widened to a long.
        return hashCode();
    }

    public boolean isShowDivider() {
        return mShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
