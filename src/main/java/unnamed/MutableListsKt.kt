/*
 * Removes in place every element for which the predicate holds and reports whether anything was
 * removed. RandomAccess lists are compacted by index and then trimmed from the end; other lists
 * remove through their iterator.
 */
package unnamed

import java.util.RandomAccess

/**
 * Removes each item whose predicate result equals b.
 */
private fun <T> MutableIterable<T>.filterIterable(predicate: (T) -> Boolean,
                                                         b:Boolean): Boolean {
    var result = false
    val iterator = this.iterator()
    var item: T
    while (iterator.hasNext()) {
        item = iterator.next()
         if (predicate(item)==b){
             iterator.remove()
             result = true
         }
    }
    return result
}

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean = filterInPlace(predicate, true)

private fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean,b: Boolean): Boolean {
    if (this !is RandomAccess) {
        return (this as MutableIterable<T>).filterIterable(predicate, b)
    } else {

        var writeIndex = 0
        // Kept elements slide forward, e.g. removing evens from [1,2,3,4] moves 3 to index 1,
        // leaving writeIndex 2.
        for (readIndex in 0..lastIndex) {
            val element = this[readIndex]
            if(predicate(element) != b) {
                if (writeIndex != readIndex)
                    this[writeIndex] = element
                writeIndex++
            }
        }

        if (writeIndex < size) {
            // Trimming from the last index downward means no element has to shift; in the example
            // indices 3 and 2 go, leaving [1,3].
            for (removeIndex in lastIndex downTo writeIndex) removeAt(removeIndex)
            return true
        }

        return false
    }
}
