@file:JvmName("ListsKt")

package version.collections

import com.base.common.util.ListFactory

fun <T> asReadOnlyList(vararg elements: T): List<T> {
    if (elements.size > 0) {
        return ListFactory.asList(elements)
    } else {
        return EmptyReadOnlyList
    }
}

fun <T> optimizeReadOnly(list: List<T>): List<T> {
    val size = list.size
    return when (size) {
        // Lists of two or more are returned as given, not copied.
        0 -> EmptyReadOnlyList
        1 -> ListFactory.singletonList(list[0])
        else -> list
    }
}

fun <T : Comparable<T>> Iterable<T>.sortedList(): List<T> {
    if (this is Collection<T> && this.size <= 1) {
        return this.toList()
    }
    // Sorting works on a new array, so the receiver is left unchanged.
    val sortedArray = (this as? Collection<T> ?: this.toList()).toTypedArray<Comparable<T>>() as Array<T>
    if (sortedArray.size > 1) sortedArray.sort()
    return ListFactory.asList(sortedArray)
}
