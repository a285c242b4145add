/*
 * Describes one page position within a result set; equality and hashing use only the four numeric
 * fields, so subclasses compare equal by value.
 */
package com.torrinix.service.pagination

open class Pagination(
    val currentPage: Int,
    val itemCount: Long,
    val pageCount: Int,
    val pageSize: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pagination) return false
        if (currentPage != other.currentPage) return false
        if (itemCount != other.itemCount) return false
        if (pageCount != other.pageCount) return false
        if (pageSize != other.pageSize) return false
        return true
    }
    override fun hashCode(): Int {
        var result = currentPage
        result = 31 * result + itemCount.hashCode()
        result = 31 * result + pageCount
        result = 31 * result + pageSize
        return result
    }

    /**
     * All-zero placeholder; it equals any other all-zero Pagination, and hasMorePages gives false
     * for it because 0 > 0 fails.
     */
    class NotFound : Pagination(0,0,0,0)
}
