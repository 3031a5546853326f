// Stands in for the CAS.AI SDK's service registry (shrunk name n_2): h tracks the current
// activity; m is the logging switch, e the ad settings, v the managers by CAS id, and a(context)
// hands out the application services. The ad glue also reads the SDK's start (a, n), the
// Return-to-App ad (j), the trial period without ads (g()) and the services' validation (i(), x).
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
    /** Starts the SDK with its services, once. */
    public static final Starter a = new Starter();
    /** State bits; bit 0: started. */
    public static int n;
    /** The context the SDK started with. */
    public static Context started;
    /** The Return-to-App ad, when it is turned on. */
    public static ReturnToApp j;
    /** End of the trial period without ads (System.currentTimeMillis()). */
    public static long adFreeUntil;
    /** Whether the services were validated since the start. */
    public static volatile boolean validated;
    /** Validates the services. */
    public static final Runnable x = () -> validated = true;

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

    /** Seconds left of the trial period without ads. */
    public static int g() {
        return (int) Math.max(0, (adFreeUntil - System.currentTimeMillis()) / 1000);
    }

    public static boolean i() {
        return validated;
    }

    public static final class Starter {
        public void c(n_2 services) {
            started = services.b();
            ((android.app.Application) started).registerActivityLifecycleCallbacks(h);
            n |= 1;
        }
    }

    /** a: the ad's callback; b.c: its mediation manager; c: skip the next return; d: not before this time. */
    public static final class ReturnToApp {
        public Object a;
        public final ManagerLink b = new ManagerLink();
        public boolean c;
        public long d;
    }

    public static final class ManagerLink {
        public WeakReference<g_2> c;
    }
}
