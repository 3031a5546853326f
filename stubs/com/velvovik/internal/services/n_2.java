// Stands in for the CAS.AI SDK's service registry (shrunk name n_2): h tracks the current
// activity; m is the logging switch, e the ad settings, v the managers by CAS id, and a(context)
// hands out the application services.
package com.velvovik.internal.services;

import android.content.Context;
import com.velvovik.internal.impl.g_2;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class n_2 {
    public static d_2 h = new d_2();
    public static boolean m = false;
    public static final i1.a_2 e = i1.a_2.a;
    public static final HashMap<String, WeakReference<g_2>> v = new HashMap<>();

    private final Context context;

    private n_2(Context context) {
        this.context = context;
    }

    public static n_2 a(Context context) {
        return new n_2(context.getApplicationContext());
    }

    public Context b() {
        return context;
    }
}
