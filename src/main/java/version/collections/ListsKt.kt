/*
 * Builds read-only lists, collapsing empty and single-element inputs, and sorts any iterable of
 * comparables into an unmodifiable list.
 */
@file:JvmName("ListsKt")

package version.collections

import java.util.Collections

fun <T> asReadOnlyList(vararg elements: T): List<T> {
    if (elements.size > 0) {
        return Collections.unmodifiableList(elements.asList())
    } else {
        return emptyList()
    }
}

fun <T> optimizeReadOnly(list: List<T>): List<T> {
    val size = list.size
    // A list of two or more is returned as passed, not wrapped.
    return when (size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list[0])
        else -> list
    }
}

fun <T : Comparable<T>> Iterable<T>.sortedList(): List<T> {
    if (this is Collection<T> && this.size <= 1) {
        return this.toList()
    }
    // Sorting happens on an array copy, leaving the source unchanged.
    val sortedArray = (this as? Collection<T> ?: this.toList()).toTypedArray<Comparable<T>>() as Array<T>
    if (sortedArray.size > 1) sortedArray.sort()
    return Collections.unmodifiableList(sortedArray.asList())
}
