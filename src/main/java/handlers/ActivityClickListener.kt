/*
 * Any click on the attached view finishes the activity passed in.
 */
package handlers

import android.app.Activity
import android.view.View

/** A toolbar's back arrow. */
class ActivityClickListener(private val activity: Activity, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
