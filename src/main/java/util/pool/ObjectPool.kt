package util.pool

/**
 * Fixed-capacity stack of objects. release pushes onto the top and acquire pops the most recently
 * released item.
 */
class ObjectPool {
    /**
     * Count of filled slots. Slots 0 to size-1 hold items, and the rest are null.
     */
    private var size = 0
    private val items: Array<Any?>

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    fun acquire(): Any? {
        return if (size > 0) {
            size--
            val ret = items[size]

            // Clears the slot so the pool keeps no reference to the handed-out object.
            items[size] = null
            ret
        } else {
            null
        }
    }

    fun release(instance: Any) {
        // When the pool is full, the instance is silently dropped.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    /**
     * Compares by identity against the filled slots and throws on a repeat. With capacity 2 and
     * two items held, it returns false.
     */
    fun tryRelease(instance: Any): Boolean {
        for (i in 0..<size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
