// Stand-in for the CAS.AI SDK's full-screen ad content (the CAS SDK is not served here): the ad on screen h,
// its launcher-activity hold i_3, and when the last interstitial showed (j).
package com.velvovik.internal.content;

import com.velvovik.mediation.f_2;
import java.util.concurrent.atomic.AtomicLong;

public final class b_2 {
    public static b_2 h;
    public static Object i_3;
    public static final AtomicLong j = new AtomicLong();

    public final Placement a_5;
    /** The agent whose ad shows. */
    public Object d;
    public int status = -1;
    public String error;

    public b_2(String placement, Object agent) {
        a_5 = new Placement(placement);
        d = agent;
    }

    /** Takes the ad off screen. */
    public void i() {
        if (h == this) h = null;
        d = null;
    }

    public void f(int status, String error) {
        this.status = status;
        this.error = error;
    }

    /** Tells the agent its ad closed. */
    public void j(Object agent) {
        if (agent instanceof f_2) ((f_2) agent).onAdClosed();
    }

    public static final class Placement {
        private final String name;

        Placement(String name) {
            this.name = name;
        }

        public String b() {
            return name;
        }
    }
}
