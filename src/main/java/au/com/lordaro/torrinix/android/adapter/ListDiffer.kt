/*
 * Turns one list of identifiable items into another and reports each edit through a callback.
 * applyDiff edits a working copy of the current list. It first rejects duplicate ids, then drops
 * every item whose id is absent from the new list. It then walks the new list in order, and
 * findOperation classifies each position as unchanged, changed, moved or inserted. Positions
 * before the current index already hold their final items, so each step only rearranges what
 * follows.
 */
package au.com.lordaro.torrinix.android.adapter

class ListDiffer {

    /**
     * Result of findOperation for one position: inserted is set on its own, moved may come with
     * changed, and fromPosition is filled in only for moves.
     */
    class DiffOperation {
        private var fromPosition: Int = 0
        private var toPosition: Int = 0
        private var changed: Boolean = false
        private var moved: Boolean = false
        private var inserted: Boolean = false

        fun isChanged(): Boolean {
            return changed
        }

        fun isMoved(): Boolean {
            return moved
        }

        fun getToPositionIndex(): Int {
            return toPosition
        }

        fun getFromPositionIndex(): Int {
            return fromPosition
        }

        fun isInserted(): Boolean {
            return inserted
        }

        fun setChanged(changed: Boolean) {
            this.changed = changed
        }

        fun setMoved(moved: Boolean) {
            this.moved = moved
        }

        fun setInserted(inserted: Boolean) {
            this.inserted = inserted
        }

        fun setToPosition(toPosition: Int) {
            this.toPosition = toPosition
        }

        fun setFromPosition(fromPosition: Int) {
            this.fromPosition = fromPosition
        }
    }

    /**
     * Each method receives the working list after the edit has been applied, so the index refers
     * to that updated state.
     */
    interface DiffCallback<T : Identifiable> {
        fun onRemoved(currentList: List<T>, atIndex: Int)
        fun onMoved(currentList: List<T>, fromIndex: Int, toIndex: Int)
        fun onInserted(currentList: List<T>, atIndex: Int)
        fun onChanged(currentList: List<T>, atIndex: Int)
    }

    private fun <T : Identifiable> containsId(identifiable: Identifiable, items: List<T>): Boolean {
        items.let {
            for (item in items) {
                if (identifiable.id == item.id) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Same id already at newPosition means unchanged, or changed when equals differs. Otherwise
     * the first matching id elsewhere gives a move from that index, and no match gives an insert
     * at newPosition.
     */
    private fun <T : Identifiable> findOperation(currentItems: List<T>, newItem: Identifiable, newPosition: Int): DiffOperation {
        val operation = DiffOperation()
        operation.setToPosition(newPosition)

        if (currentItems.size > newPosition && currentItems[newPosition].id == newItem.id) {
            if (currentItems[newPosition] != newItem) {
                operation.setChanged(true)
            }
            return operation
        }

        val itemCount = currentItems.size
        // For current [A,B,C] and new item C at position 0, this scan finds C at index 2, giving a
        // move from 2 to 0.
        for (index in 0 until itemCount) {
            val identifiable = currentItems[index]
            if (identifiable.id == newItem.id) {
                if (identifiable == newItem) {
                    operation.setFromPosition(index)
                    operation.setMoved(true)
                } else {
                    operation.setFromPosition(index)
                    operation.setChanged(true)
                    operation.setMoved(true)
                }
                return operation
            }
        }

        operation.setInserted(true)
        return operation
    }

    /**
     * Returns the first current index whose id is absent from newItems, or -1 when every id is
     * kept.
     */
    private fun <T : Identifiable> indexOfMissing(currentItems: List<T>, newItems: List<T>): Int {

        currentItems.let {
            for (index in currentItems.indices) {
                val currentItem = currentItems[index]

                if (!containsId(currentItem, newItems)) {
                    return index
                }
            }
        }

        return -1
    }

    /**
     * When moving forward, the insertion point drops by one because the removal shifts later
     * elements left. Throws if either index is not below the list size.
     */
    private fun <T> moveItem(items: MutableList<T>, fromPosition: Int, toPosition: Int) {
        if (toPosition >= items.size)
            throw IllegalArgumentException("toPposition can not be bigger than the size of the array")

        if (fromPosition >= items.size)
            throw IllegalArgumentException("fromPosition can not be bigger than the size of the array")

        if (fromPosition == toPosition)
            return

        val item = items.removeAt(fromPosition)
        items.add(if (fromPosition < toPosition) toPosition - 1 else toPosition, item)
    }

    /**
     * Throws IllegalArgumentException naming both classes when an id repeats; type only labels
     * which list failed.
     */
    private fun <T : Identifiable> checkUniqueIds(type: String, currentItems: List<T>) {
        val set = HashMap<Any, Identifiable>()
        try {
            for (currentItem in currentItems) {
                val id = currentItem.id
                if (set.containsKey(id)) {
                    throw IllegalArgumentException("Two same ids were found in $type as ${currentItem.javaClass.simpleName} and ${set[id]?.javaClass?.simpleName} with id = $id")
                }

                set[id] = currentItem
            }
        } finally {
            set.clear()
        }
    }

    // Return the indexes which were properly inserted into the array
    fun applyDiff(existingItems: List<Item>, newItems: List<Item>, callback: DiffCallback<Item>): List<Int> {
        val resultList = ArrayList<Item>(existingItems.size)
        resultList.addAll(existingItems)

        val insertedIndices = ArrayList<Int>()

        // findOperation takes the first matching id, so duplicates would make lookups ambiguous.
        // Both lists are checked before any callback fires.
        checkUniqueIds("Current items", resultList)
        checkUniqueIds("New items", newItems)

        // Step 1. Remove missing indexes
        var missingIndex: Int = indexOfMissing(resultList, newItems)
        // The scan restarts after each removal because removing shifts later indices. For example,
        // current [A,B,C] with new [C] removes A at 0, then B at 0.
        while (missingIndex != -1) {
            resultList.removeAt(missingIndex)
            callback.onRemoved(resultList, missingIndex)
            missingIndex = indexOfMissing(resultList, newItems)
        }

        for (index in newItems.indices) {
            val newItem = newItems[index]
            val diffOperation = findOperation(resultList, newItem, index)

            if (diffOperation.isInserted()) {
                // Positions 0 until index are already filled, so the list size is at least index
                // and add stays in range. Those earlier positions never shift later, so recorded
                // indices match the final list.
                resultList.add(diffOperation.getToPositionIndex(), newItem)
                callback.onInserted(resultList, diffOperation.getToPositionIndex())
                insertedIndices.add(diffOperation.getToPositionIndex())
            } else if (diffOperation.isChanged() && diffOperation.isMoved()) {
                // The new item replaces the old one at its old position before the move, so
                // onChanged and onMoved each describe one step on the working list.
                resultList.removeAt(diffOperation.getFromPositionIndex())
                resultList.add(diffOperation.getFromPositionIndex(), newItem)
                callback.onChanged(resultList, diffOperation.getFromPositionIndex())

                moveItem(resultList, diffOperation.getFromPositionIndex(), diffOperation.getToPositionIndex())
                callback.onMoved(resultList, diffOperation.getFromPositionIndex(), diffOperation.getToPositionIndex())
            } else if (diffOperation.isMoved()) {
                moveItem(resultList, diffOperation.getFromPositionIndex(), diffOperation.getToPositionIndex())
                callback.onMoved(resultList, diffOperation.getFromPositionIndex(), diffOperation.getToPositionIndex())
            } else if (diffOperation.isChanged()) {
                resultList.removeAt(diffOperation.getToPositionIndex())
                resultList.add(diffOperation.getToPositionIndex(), newItem)
                callback.onChanged(resultList, diffOperation.getToPositionIndex())
            }
        }

        return insertedIndices
    }
}
