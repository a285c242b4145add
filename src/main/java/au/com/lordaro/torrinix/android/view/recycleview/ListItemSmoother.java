/*
 * Reconciles a current list of items in place against a new source list and reports each edit
 * through a Callback so a list view can animate it. smoothItems first rejects either list if it
 * holds duplicate ids (checkUniqueIds). It then removes, one at a time, the first current item
 * whose id no longer appears in the source (findFirstRemoved with containsId). Finally it walks
 * the source in order and lets findStatus decide, for each position, whether to insert, replace in
 * place, move, or replace and move. Items are matched by getId, and equals decides whether a
 * matched item's content changed.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListItemSmoother {
    /**
     * Looks first at the same index: a same-id item there returns with found still false, so an
     * equal item needs no action and an unequal one is replaced in place. Otherwise it scans from
     * index 0 for the first same id and sets found with currentIndex. With no match at all, added
     * is set.
     */
    protected <T extends Item> ItemStatus findStatus(List<T> items, Item item, int newIndex) {
        ItemStatus itemStatus = new ItemStatus();
        itemStatus.newIndex = newIndex;

        //try to find best match in same index with same id
        if (items.size() > newIndex) {
            Item currentItem = items.get(newIndex);
            if (currentItem.getId() == item.getId()) {
                if (currentItem.equals(item)) {
                    return itemStatus;
                } else {
                    itemStatus.changed = true;
                    return itemStatus;
                }
            }
        }


        for (int i = 0; i < items.size(); i++) {
            Item currentItem = items.get(i);

            if (currentItem.getId() == item.getId()) {
                if (currentItem.equals(item)) {
                    itemStatus.currentIndex = i;
                    itemStatus.found = true;
                    return itemStatus;
                } else {
                    itemStatus.currentIndex = i;
                    itemStatus.changed = true;
                    itemStatus.found = true;
                    return itemStatus;
                }
            }
        }

        itemStatus.added = true;
        return itemStatus;
    }

    /**
     * Returns the index of the first current item whose id is absent from newItems, or -1 if every
     * id is still present.
     */
    protected <T extends Item> int findFirstRemoved(List<T> items, List<T> newItems) {

        for (int i = 0; i < items.size(); i++) {
            T currentItem = items.get(i);

            if (!containsId(currentItem, newItems)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Linear scan by id only; a null item is rejected before the loop.
     */
    protected <T extends Item> boolean containsId(Item item, List<T> items) {
        if (item == null) {
            throw new IllegalArgumentException("item can not be null");
        }


        for (int i = 0; i < items.size(); i++) {
            Item itemFromList = items.get(i);

            if (item.getId() == itemFromList.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Example: current [A,B,C] and source [C,A,D]. B is removed at index 1, giving [A,C]. For C at
     * 0, index 0 holds A, so the scan finds C at 1 and moveItem is called from 1 to 0. For A at 1,
     * the same-index match is equal and nothing happens. D is not found and is inserted at 2, so
     * [2] is returned.
     */
    public List<Integer> smoothItems(ArrayList<BaseItem<?, ?>> itemsToBeChanged, List<BaseItem<?, ?>> sourceItems, Callback<BaseItem<?, ?>> listener) {
        List<Integer> insertedItemIndexes = new ArrayList<>();


        /**
         * if there are several items with same id an exception is thrown
         * to make their id unique and prevent further errors
         */
        checkUniqueIds("Current items", itemsToBeChanged);
        checkUniqueIds("New items", sourceItems);

        //first remove unused items
        int removeIndex;
        // The search restarts after every removal because the indexes behind the removed item
        // shift down by one; each onItemRemoved gets the index at the moment of removal.
        while ((removeIndex = findFirstRemoved(itemsToBeChanged, sourceItems)) != -1) {
            itemsToBeChanged.remove(removeIndex);
            listener.onItemRemoved(itemsToBeChanged, removeIndex);
        }

        //find changed and added items
        for (int i = 0; i < sourceItems.size(); i++) {
            BaseItem<?, ?> item = sourceItems.get(i);
            ItemStatus itemStatus = findStatus(itemsToBeChanged, item, i);

            //item should be added to current items
            if (itemStatus.added) {
                // Inserted at the source position, so the reported index is where the item sits in
                // the updated list.
                itemsToBeChanged.add(itemStatus.newIndex, item);
                listener.onItemInserted(itemsToBeChanged, itemStatus.newIndex);
                insertedItemIndexes.add(itemStatus.newIndex);
            }
            //if item need to be changed
            else if (itemStatus.changed && itemStatus.found) {
                // The old item is replaced at its current slot, reported as changed there, then
                // moved to its source position and reported as a move.
                itemsToBeChanged.remove(itemStatus.currentIndex);
                itemsToBeChanged.add(itemStatus.currentIndex, item);
                listener.onItemChanged(itemsToBeChanged, itemStatus.currentIndex);
                ListUtils.Companion.moveItem(itemsToBeChanged, itemStatus.currentIndex, itemStatus.newIndex);
                listener.onItemMoved(itemsToBeChanged, itemStatus.currentIndex, itemStatus.newIndex);
            }
            // if only position changed move it to another position
            else if (itemStatus.found) {
                ListUtils.Companion.moveItem(itemsToBeChanged, itemStatus.currentIndex, itemStatus.newIndex);
                listener.onItemMoved(itemsToBeChanged, itemStatus.currentIndex, itemStatus.newIndex);
            }
            //item should changed only in own place
            else if (itemStatus.changed) {
                // Reached only from the same-index check, so the replacement happens where the
                // item already stands.
                itemsToBeChanged.remove(itemStatus.newIndex);
                itemsToBeChanged.add(itemStatus.newIndex, item);
                listener.onItemChanged(itemsToBeChanged, itemStatus.newIndex);

            }
        }


        return insertedItemIndexes;
    }

    /**
     * Throws IllegalArgumentException naming the list label, both item classes and the shared id;
     * the map is cleared in finally whether or not it throws.
     */
    protected <T extends Item> void checkUniqueIds(String comment, List<T> items) {
        Map<Long, Item> ids = new HashMap<>();

        try {
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                long id = item.getId();

                if (ids.containsKey(id)) {
                    throw new IllegalArgumentException("Two same ids were found in " + comment + " as "
                            + item.getClass().getSimpleName() + " and "
                            + ids.get(id).getClass().getSimpleName()
                            + " with id = " + id);
                }

                ids.put(id, item);
            }
        } finally {
            ids.clear();
        }
    }

    /**
     * Every call receives the list as already mutated, with positions valid in that list.
     */
    public interface Callback<T extends Item> {
        void onItemInserted(List<T> items, int position);

        void onItemRemoved(List<T> items, int position);

        void onItemMoved(List<T> items, int fromPosition, int toPosition);

        void onItemChanged(List<T> items, int position);
    }

    /**
     * newIndex is the position in the source list; currentIndex is meaningful only when found is
     * true, and found is set only by the full scan, never by the same-index check.
     */
    public static class ItemStatus {
        public int newIndex;
        public int currentIndex;
        public boolean added;
        public boolean changed;
        public boolean found;
    }
}
