// Stand-in for the InMobi SDK's audio ad (the SDK is not served here): a has nothing to do without the SDK.
package com.inmobi.ads

class InMobiAudio {
    companion object {
        fun a(ad: InMobiAudio) {}
    }
}
