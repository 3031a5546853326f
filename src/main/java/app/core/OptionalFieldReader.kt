package app.core

import kotlinx.serialization.descriptors.SerialDescriptor
import tracking.ElementTracker

class OptionalFieldReader(descriptor: SerialDescriptor) {
    var isUnmarkedNull = false
    /**
     * isUnmarkedNull keeps the latest result: true only for a required element whose descriptor is
     * nullable.
     */
    val marker = ElementTracker(descriptor) { elementDescriptor, i ->
        elementDescriptor.run {
            (!isElementOptional(i) && getElementDescriptor(i).isNullable).also { isUnmarkedNull = it }
        }
    }
}
