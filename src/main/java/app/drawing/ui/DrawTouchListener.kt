/*
 * Touch listener that acts only on ACTION_DOWN, checking a precondition before the view's normal
 * handling. Action 0 shows PermissionDialog when overlay permission is missing; other actions ask
 * the launcher to pin DrawWidget when no widget is added. Returning true consumes the touch so the
 * view does not handle it further, while returning false lets it proceed.
 */
package app.drawing.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import base.AppHolder
import evvonia.withfriendstogether.DrawWidget
import evvonia.withfriendstogether.ui.DrawActivity
import receivers.PinWidgetReceiver
import utils.WidgetHelper

class DrawTouchListener(val activity: DrawActivity, val action: Int) : View.OnTouchListener  {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(action) {
            0 ->{
                // event!! throws on a null event; moves, ups and a granted permission all return
                // false.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    if (!Settings.canDrawOverlays(activity)) {
                        val permissionDialog = PermissionDialog(activity)
                        permissionDialog.show()
                        return true
                    }

                }
                return false
            }
            else->{
                if (event!!.action == MotionEvent.ACTION_DOWN) {

                    if (!WidgetHelper.isWidgetAdded()) {
                        val mAppWidgetManager = AppWidgetManager.getInstance(activity)
                        // The provider component is built from the application object held by
                        // AppHolder.
                        val myProvider = ComponentName(AppHolder.getApplication(), DrawWidget::class.java)

                        val testIntent = Intent(activity, PinWidgetReceiver::class.java)
                        testIntent.putExtras(Bundle())
                        // The broadcast to PinWidgetReceiver is the success callback for pinning;
                        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent
                        // with the same request code.
                        val successCallback = PendingIntent.getBroadcast(
                            activity,
                            321123,
                            testIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        // A true return is given whether or not the launcher accepts the pin
                        // request.
                        mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                        return true

                    }
                }
                return false
            }
        }

    }
}
