/*
 * Starts App through Robolectric and checks its start-up state, the main screen's cards and menu,
 * the rate prompt, and the settings and how-to screens. The tests share the one App and its
 * AppSettings values. RateMyApp.managerFactory is static, so it is swapped for a fake or failing
 * review manager before a rate flow runs and restored afterwards. waitFor polls conditions whose
 * results arrive from asynchronous review and save work.
 */
package evvonia.withfriendstogether

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.drawing.ui.ActionDialog
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.sdk.onboardlibrary.OnBoardActivity
import com.velvovik.internal.impl.g_2
import evvonia.withfriendstogether.lockscreen.LockscreenService
import evvonia.withfriendstogether.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import receivers.ScreenReceiver
import rate.my.app.RateMyApp
import settings.AppSettings
import state.DrawStateHolder
import utils.ActivityUtils

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun rateDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun startSetsUpAdsStateAndReceiverAndMakesTheIdsOnce() {
        val userId = AppSettings.userId.get()
        val autoId = AppSettings.userIdAuto.get()
        // The generated user id is "User" followed by five digits, and the auto id must not be
        // blank.
        assertTrue(userId, userId.matches(Regex("User[0-9]{5}")))
        assertTrue(autoId.isNotBlank())
        assertTrue(ActivityUtils.manager is g_2)
        assertEquals(180, i1.a_2.a.b)
        assertEquals(false, DrawStateHolder.isWidgetPlaced.value)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver })
        // Calling onCreate a second time must keep both ids, so they are made only when none
        // exist.
        app.onCreate()
        assertEquals(userId, AppSettings.userId.get())
        assertEquals(autoId, AppSettings.userIdAuto.get())
    }

    @Test
    fun mainScreenCardsMenuRatePromptOnboardingAndLockScreenService() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On the first start MainActivity opens onboarding before anything else.
        assertEquals(OnBoardActivity::class.java.name, main.nextStarted())
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        // Granting the notification permission leads, once the looper is idle, to
        // LockscreenService being started.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertEquals(LockscreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        main.binding.card1.performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share card opens a chooser whose wrapped text ends with the app's package name.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
        main.binding.card2.performClick()
        assertEquals(HowToActivity::class.java.name, main.nextStarted())
        main.binding.card3.performClick()
        assertEquals(ManageConnectionsActivity::class.java.name, main.nextStarted())
        main.binding.card4.performClick()
        // Card 4 opens an ActionDialog in mode 1 rather than starting an activity.
        assertEquals(1, (ShadowDialog.getLatestDialog() as ActionDialog).mode)
        val lobby = AppSettings.lobbyCode.get()
        assertNull(rateDialog())
        main.binding.card5.performClick()
        assertEquals(DrawActivity::class.java.name, main.nextStarted())
        assertNotEquals(lobby, AppSettings.lobbyCode.get())
        assertNull(rateDialog())
        // Navigations so far: share, how-to, connections, draw, and now this one, the fifth. Only
        // at this point does the rate dialog appear.
        main.binding.card6.performClick() // the fifth navigation
        assertEquals(ManageConnections2Activity::class.java.name, main.nextStarted())
        assertEquals(app.getString(R.string.rate_message), rateDialog()!!.findViewById<TextView>(android.R.id.message)!!.text)

        main.binding.toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
        assertEquals(SettingsActivity::class.java.name, main.nextStarted())
        rateDialog()!!.dismiss()
        // After the prompt is dismissed, the rate menu item shows it again straight away.
        main.binding.toolbar.menu.performIdentifierAction(R.id.menu_rate, 0)
        assertTrue(rateDialog()!!.isShowing)
    }

    @Test
    fun settingsRateThroughPlayReviewPrivacyAndBack() {
        var done = false
        RateMyApp.managerFactory = { FakeReviewManager(it) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.textView2.performClick()
        assertEquals("https://policy.example/privacy", shadowOf(settings).nextStartedActivity.dataString)
        RateMyApp.showDialog(settings, false) { done = true }
        rateDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The review flow completes asynchronously, so the callback is polled for instead of
        // checked at once.
        waitFor("the callback") { done }
        settings.binding.toolbar.navigateUp()
        assertTrue(settings.isFinishing)
        val howTo = Robolectric.buildActivity(HowToActivity::class.java).setup().get()
        howTo.binding.toolbar.navigateUp()
        assertTrue(howTo.isFinishing)
    }

    @Test
    fun aFailedReviewRequestOffersTheStorePage() {
        RateMyApp.managerFactory = {
            object : ReviewManager {
                /**
                 * A review manager whose request always fails, to reach the fallback path.
                 */
                override fun requestReviewFlow() = Tasks.forException<ReviewInfo>(IllegalStateException("no Play"))
                override fun launchReviewFlow(a: Activity, i: ReviewInfo) = Tasks.forResult<Void>(null)
            }
        }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.textView1.performClick()
        val first = rateDialog()!!
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Opening the fallback dialog is detected by the latest dialog no longer being the first
        // one.
        waitFor("the fallback dialog") { rateDialog() !== first }
        rateDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("market://details?id=" + app.packageName, shadowOf(settings).nextStartedActivity.dataString)
        // The factory is static, so it is put back to the fake to avoid affecting other tests.
        RateMyApp.managerFactory = { FakeReviewManager(it) }
    }
}
