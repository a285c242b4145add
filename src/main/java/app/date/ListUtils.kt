/*
 * Copies any List into a new ArrayList in the same order.
 */
package app.date

fun <E> List<E>.toArrayList(): ArrayList<E> {
    val nl = ArrayList<E>()
    nl.addAll(this)
    return nl
}
