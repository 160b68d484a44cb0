/*
 * Reverse-order comparator: compare(1, 2) gives 2.compareTo(1), which is positive, and reversed()
 * returns AscendingComparator.
 */
package util.sort

import java.util.Comparator

object DescendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
