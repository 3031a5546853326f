// Stand-in for the Pangle SDK's loaded native ad (the SDK is not served here).
package com.bytedance.sdk.openadsdk.api.nativeAd

class PAGNativeAd(val title: String, val description: String)
