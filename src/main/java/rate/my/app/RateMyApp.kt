/*
 * Shows the rate prompt. Rate asks Play for a review flow, and handleReviewTask takes that
 * finished request: it either launches Play's in-app review or shows a second dialog that leads to
 * the store page. The callback runs once the review flow completes or once the store page is
 * opened. Rate later closes either dialog without running it.
 */
package rate.my.app

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.review.ReviewTaskListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import evvonia.withfriendstogether.R

/**
 * The rate prompt. "Rate" asks Play for the in-app review; where Play can't give it, a fallback dialog
 * offers the store page.
 */
object RateMyApp {
    /** Makes the review manager (Play's FakeReviewManager can stand in for it). */
    @JvmStatic
    var managerFactory: (Context) -> ReviewManager = { ReviewManagerFactory.create(it) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showDialog(activity: Activity, auto: Boolean, callback: Runnable?) {
        val title = activity.getString(R.string.rate_title)
        val message = activity.getString(R.string.rate_message)
        // lateinit lets the Rate click handler capture the dialog that is still being built, so
        // the dialog can be passed on.
        lateinit var dialog: Dialog
        dialog = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                val manager = managerFactory(activity)
                manager.requestReviewFlow()
                    .addOnCompleteListener(ReviewTaskListener(manager, activity, title, message, dialog, callback)
                        as OnCompleteListener<ReviewInfo>)
            }
            .setNegativeButton(R.string.rate_later, null)
            .show()
    }

    @JvmStatic
    fun handleReviewTask(manager: ReviewManager, activity: Activity, title: String, message: String, dialog: Dialog,
                         callback: Runnable?, task: Task<*>) {
        dialog.dismiss()
        // A successful task holds the ReviewInfo that launchReviewFlow needs, and the callback
        // waits until that flow completes.
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result as ReviewInfo).addOnCompleteListener {
                callback?.run()
            }
            return
        }
        // A failed request shows the same title and message again, this time offering the store
        // page.
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                val store = Uri.parse("market://details?id=" + activity.packageName)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, store))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
                }
                // This runs right after the store is opened, not when the user leaves it.
                callback?.run()
            }
            .setNegativeButton(R.string.rate_later, null)
            .show()
    }
}
