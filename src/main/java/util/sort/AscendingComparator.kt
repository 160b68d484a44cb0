/*
 * Natural-order comparator whose reversed() returns the DescendingComparator singleton instead of
 * wrapping itself.
 */
package util.sort

import java.util.Comparator

object AscendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
