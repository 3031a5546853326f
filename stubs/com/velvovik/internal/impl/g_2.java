// Stand-in for the CAS ad SDK's mediation manager (not served here). No ad network is linked: the manager
// registers under its CAS id, counts as initialised at once and tells its listeners so; no ad is ever shown.
package com.velvovik.internal.impl;

import android.app.Activity;
import android.util.Log;
import com.velvovik.internal.services.n_2;
import java.lang.ref.WeakReference;

public final class g_2 implements h1.h_2 {
    public boolean h;
    public final Listeners j = new Listeners();
    private final String id;
    /** The enabled ad types (h1.e_2 bits). */
    public final int b;
    /** Interstitials asked for by Return to App. */
    public int returnRequests;

    public g_2(e_2 builder) {
        id = builder.c;
        b = builder.d;
        n_2.v.put(id, new WeakReference<>(this));
        h = true;
        if (builder.b != null) builder.b.onInitialized(g());
    }

    /** The initialisation result. */
    public String g() {
        return "CAS " + id + " initialised, ad types " + b + ", no ad network linked";
    }

    @Override
    public void showInterstitial(Activity activity) {
        Log.d("CAS.AI", "Interstitial not shown: no ad network linked");
    }

    /** Return to App: shows an interstitial after delayMillis, callback hears it. */
    public void c(int delayMillis, Activity activity, Object callback) {
        returnRequests++;
        com.velvovik.sdk.base.a_2.b(delayMillis, () -> showInterstitial(activity));
    }

    public final class Listeners {
        public void h(h1.InitListener listener) { listener.onInitialized(g()); }
    }
}
