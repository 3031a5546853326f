// Stand-in for the CAS ad SDK's manager builder (not served here): a services, b init listener, c CAS id,
// d ad-type bits, f mediation extras.
package com.velvovik.internal.impl;

import com.velvovik.internal.services.n_2;

public final class e_2 {
    public n_2 a;
    public h1.InitListener b;
    public String c = "";
    public int d;
    public V2.d_2 f;
}
