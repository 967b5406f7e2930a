package version.collections

/**
 * The one empty read-only list that asReadOnlyList and optimizeReadOnly hand out.
 */
object EmptyReadOnlyList : AbstractList<Nothing>(), RandomAccess, java.io.Serializable {
    override val size: Int get() = 0

    override fun get(index: Int): Nothing =
        throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
}
