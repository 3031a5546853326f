// Stand-in for the CAS.AI exchange's ad unit configuration (the exchange is not served here): how the
// unit's ads show, which a bid response's settings may change.
package com.velvovik.adapters.exchange.configuration

class AdUnitConfiguration {
    var muted = false
    var closeButtonArea = 0.1
    var skipButtonArea = 0.1
    var closeButtonPosition = Position.TOP_RIGHT
    var skipButtonPosition = Position.TOP_LEFT
    var maxDuration = 0
    var skipDelay = 0
    var networkName: String? = null

    enum class Position { TOP_LEFT, TOP_RIGHT }
}
