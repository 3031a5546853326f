// Stands in for androidx.core's ContextCompat.registerReceiver(context, receiver, filter, flags), which needs
// core 1.9; this build is held at core 1.5.0 (aapt v1).
package E;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class h_2 {
    private h_2() {}

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) return context.registerReceiver(receiver, filter, flags);
        return context.registerReceiver(receiver, filter);
    }
}
