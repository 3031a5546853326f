package app.core

import kotlinx.serialization.descriptors.SerialDescriptor
import tracking.ElementTracker

class OptionalFieldReader(descriptor: SerialDescriptor) {
    var present = false
    /**
     * present keeps the latest result: true only for a required element whose descriptor is
     * nullable.
     */
    val reader = ElementTracker(descriptor) { elementDescriptor, i ->
        elementDescriptor.run {
            (!isElementOptional(i) && getElementDescriptor(i).isNullable).also { present = it }
        }
    }
}
