package util

import android.app.Activity
import utils.ActivityUtils

object AppSettingsUtils {
    /** After a navigation from the main screen the ad manager may show an interstitial. */
    fun onNavigate(activity: Activity) = ActivityUtils.manager.showInterstitial(activity)
}
