/*
 * Runs once per process, stores the instance, and returns early in any process whose name differs
 * from the package name. It then adjusts ad settings and builds or reuses an ad mediation manager,
 * storing it in ActivityUtils.manager. It initializes DrawStateHolder, registers a ScreenReceiver,
 * and makes sure both stored user IDs exist. ActivityUtils.app must be set before it is passed to
 * n_2.a.
 */
package evvonia.withfriendstogether

import E7.w_2
import listeners.AdInitListener
import state.DrawStateHolder
import receivers.ScreenReceiver
import S0.t_2
import settings.AppSettings
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import com.velvovik.internal.impl.e_2
import com.velvovik.internal.impl.g_2
import com.velvovik.internal.services.n_2
import h1.h_2
import utils.ActivityUtils
import java.lang.ref.WeakReference
import java.util.Random

class App : Application() {
    private val receiver = ScreenReceiver(0)
    companion object {
        lateinit var instance: Application
    }

    @Override
    override fun onCreate() {

        super.onCreate()
        // instance is assigned before the process check, so it is set even in processes that
        // return early.
        instance = this

        if (!TextUtils.equals(Application.getProcessName(), packageName)) {
            // The second process code should not be executed.
            return
        }

        ActivityUtils.app = this

        // The interstitial interval is only set when the remote configuration does not lock it
        val adsSettings = i1.a_2.a
        // Bit value 2 of adsSettings.f acts as the lock: with f = 3, 3 and 2 = 2, so the interval
        // is kept; with f = 1 the result is 0 and b becomes 180.
        val remoteLock = (adsSettings.f and 2) == 2
        if (!remoteLock) {
            adsSettings.b = 180
        }
        if (n_2.m) {
            Log.d("AdsSettings", "Interstitial interval = ${adsSettings.b} (remote lock $remoteLock)")
        }
        if (n_2.m) {
            Log.d("AdsSettings", "Tagged Audience = NOT Children")
        }
        n_2.e.c = 2

        // Configure the CAS mediation manager
        val builder = e_2()
        builder.c = "evvonia.withfriendstogether"
        val adTypes = arrayOf(h1.e_2.Banner, h1.e_2.Interstitial, h1.e_2.Rewarded)
        // d starts at 0 and each ad type's a() value is ORed in, so d ends as the union of the
        // Banner, Interstitial and Rewarded bits.
        builder.d = 0
        for (adType in adTypes) {
            builder.d = adType.a() or builder.d
        }
        builder.f = V2.d_2()
        builder.b = AdInitListener()
        val services = n_2.a(ActivityUtils.app)
        val context: Context = services.b()

        // Find out whether this is the main process of the application
        var isMainProcess = true
        try {
            val systemService = context.getSystemService("activity")
            val activityManager = systemService as? ActivityManager
            val runningAppProcesses = activityManager?.runningAppProcesses
            if (runningAppProcesses != null) {
                val myPid = android.os.Process.myPid()
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        isMainProcess = context.applicationInfo.processName == info.processName
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("CAS.AI", "Check main process error:: ", e)
        }

        val manager: h_2
        if (!isMainProcess) {
            Log.d(
                "CAS.AI",
                "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only."
            )
            // n_2.m is turned off here, and any exception from the t_2 call is ignored so startup
            // continues.
            n_2.m = false
            try {
                t_2.D("Yandex").initMainFromSecondProcess(context)
            } catch (e: Throwable) {
            }
            manager = w_2(builder.c, 7)
        } else {
            builder.a = services
            // An empty ID throws only when no listener is set; otherwise it logs and falls back to
            // a w_2 manager named Invalid.
            if (builder.c.length == 0) {
                Log.e(
                    "CAS.AI",
                    "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application."
                )
                if (builder.b == null) {
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                manager = w_2("Invalid", 7)
                if (builder.b != null) {
                    Log.d("MYTAG", "Ad manager initialization failed: " + "Not registered ID")
                }
            } else {
                val managerId = builder.c
                var existing: g_2? = null
                // Managers are looked up by ID in n_2.v through weak references, so an entry whose
                // target was collected counts as absent and a new g_2 is built.
                val reference = n_2.v.get(managerId) as WeakReference<*>?
                if (reference != null) {
                    existing = reference.get() as g_2?
                }
                if (existing != null) {
                    if (n_2.m) {
                        Log.d("CAS.AI", "MediationManager with ID ${builder.c} already initialized")
                    }
                    val listener = builder.b
                    if (listener != null) {
                        // When existing.h is true, existing.g() goes straight to
                        // AdInitListener.handleInitResult; otherwise the listener is handed to
                        // existing.j.h.
                        if (existing.h) {
                            AdInitListener.handleInitResult(existing.g())
                        } else {
                            existing.j.h(listener)
                        }
                    }
                    manager = existing
                } else {
                    manager = g_2(builder)
                }
            }
        }
        ActivityUtils.manager = manager
        DrawStateHolder.init()
        E.h_2.registerReceiver(this, receiver, IntentFilter(), Context.RECEIVER_EXPORTED)

        // A blank display ID becomes User plus five random digits; for example, the digits 0, 4,
        // 7, 1, 9 give User04719, with the leading zero kept.
        if (AppSettings.userId.get().isNullOrBlank()) {
            var random = Random()
            var sb: StringBuilder = StringBuilder(5)
            for (i in 0 until 5)
                sb.append("0123456789"[random.nextInt("0123456789".length)])
            val userIdValue = sb.toString()
            AppSettings.userId.set("User$userIdValue")
        }
        // The check reads currentUserIdAuto but the write goes to userIdAuto, and a random UUID is
        // only generated when the check finds nothing.
        if (AppSettings.currentUserIdAuto().isNullOrBlank()) {
            val uniqueID = java.util.UUID.randomUUID().toString()
            AppSettings.userIdAuto.set(uniqueID)
        }
    }




}
