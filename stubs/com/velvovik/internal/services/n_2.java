// Stand-in for the CAS.AI SDK's service registry (the CAS SDK is not served here): the SDK-wide state
// the ad glue reads and the SDK's start.
package com.velvovik.internal.services;

import android.app.Application;
import android.content.Context;
import com.velvovik.internal.impl.g_2;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class n_2 {
    /** Starts the SDK with its context, once. */
    public static final Starter a = new Starter();
    /** State bits; bit 0: started. */
    public static int n;
    /** Debug logging. */
    public static boolean m;
    /** The activity on screen. */
    public static final d_2 h = new d_2();
    /** The Return-to-App ad, when it is turned on. */
    public static ReturnToApp j;
    /** End of the trial period without ads (System.currentTimeMillis()). */
    public static long adFreeUntil;
    /** Whether the services were validated since the start. */
    public static volatile boolean validated;
    /** Validates the services. */
    public static final Runnable x = () -> validated = true;
    /** Mediation managers by their CAS ID. */
    public static final Map<String, WeakReference<g_2>> v = new HashMap<>();
    public static Context context;

    public static ContextService a(Application app) {
        return new ContextService(app);
    }

    /** Seconds left of the trial period without ads. */
    public static int g() {
        return (int) Math.max(0, (adFreeUntil - System.currentTimeMillis()) / 1000);
    }

    public static boolean i() {
        return validated;
    }

    public static final class ContextService {
        private final Application app;

        ContextService(Application app) {
            this.app = app;
        }

        public Context b() {
            return app;
        }
    }

    public static final class Starter {
        public void c(ContextService service) {
            context = service.b();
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
