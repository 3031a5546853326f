// Stands in for androidx.core's ServiceCompat.startForeground(service, id, notification, type), which needs
// core 1.12; this build is held at core 1.5.0 (aapt v1). Id 1, special-use type.
package P;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

public final class z0_2 {
    private z0_2() {}

    public static void p(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT >= 34) {
            service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            service.startForeground(1, notification);
        }
    }
}
