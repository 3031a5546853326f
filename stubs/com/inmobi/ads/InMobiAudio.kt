// Stand-in for the InMobi SDK's audio ad (the SDK is not served here): a counts its runs.
package com.inmobi.ads

class InMobiAudio {
    var runs = 0

    companion object {
        fun a(ad: InMobiAudio) {
            ad.runs++
        }
    }
}
