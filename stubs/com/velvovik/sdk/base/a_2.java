// Stands in for the CAS.AI SDK's main-thread scheduler (shrunk name a_2): b posts a task after a
// delay in milliseconds.
package com.velvovik.sdk.base;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private a_2() {
    }

    public static void b(int delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
