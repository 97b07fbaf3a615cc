/*
 * Builds maps from pairs: linkedMapOf and mapOf copy vararg pairs into a LinkedHashMap sized by
 * newCapacity, so entries keep their given order, and with a duplicate key the later pair wins.
 * mapOf with no pairs returns the one shared EmptyMap instead of a new map.
 */
package unnamed

/**
 * Returns the destination itself after adding the pairs.
 */
public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.toMap(destination: M): M = destination.apply { putAll(this@toMap) }

public fun<K, V> linkedMapOf(vararg pairs: Pair<K, V>): MutableMap<K, V> {
    val linkedMap = LinkedHashMap<K, V>(newCapacity(pairs.size))
    linkedMap.putAll(pairs)
    return linkedMap
}


/**
 * Pads the size so the entries fit under HashMap's default 0.75 load factor without a rehash: 0→1,
 * 2→3, 3→4, 9→12; at 2^30 or more it gives Int.MAX_VALUE.
 */
public fun newCapacity(expectedSize: Int): Int
        = when {
    expectedSize < 3 -> expectedSize + 1
    // Below 2^30, size + size/3 stays under Int.MAX_VALUE, so this sum can't overflow.
    expectedSize < INT_MAX_POWER_OF_TWO -> expectedSize + expectedSize / 3
    else -> Int.MAX_VALUE
}

/**
 * Returns an empty read-only map.
 */
@Suppress("UNCHECKED_CAST")
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
        if (pairs.size > 0) pairs.toMap(LinkedHashMap<K, V>(newCapacity(pairs.size))) else emptyMap()

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        // Pairs are put in array order, so for a repeated key the last value stays.
        put(key, value)
    }
}

private const val INT_MAX_POWER_OF_TWO: Int = 1 shl (Int.SIZE_BITS - 2)

/**
 * The one empty read-only map that emptyMap hands out (the library's own is internal to it). It
 * equals any other empty map, and deserializes back to this same object.
 */
private object EmptyMap : Map<Any?, Nothing>, java.io.Serializable {
    private const val serialVersionUID: Long = 8246714829545688274

    override val size: Int get() = 0
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()

    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null

    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"

    private fun readResolve(): Any = EmptyMap
}
