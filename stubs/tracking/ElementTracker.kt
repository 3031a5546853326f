// Stands in for kotlinx.serialization's element marker (its opt-in constructor is internal):
// remembers which elements of a descriptor were read, and finds the next unread element that
// the predicate says must still be read.
package tracking

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementTracker(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean,
) {
    private val marked = BooleanArray(descriptor.elementsCount)

    fun mark(index: Int) {
        marked[index] = true
    }

    /** The next unmarked element index the predicate accepts (marking it), or -1. */
    fun nextUnmarkedIndex(): Int {
        for (i in marked.indices) {
            if (!marked[i] && readIfAbsent(descriptor, i)) {
                marked[i] = true
                return i
            }
        }
        return -1
    }
}
