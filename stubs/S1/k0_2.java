// Stand-in for ExoPlayer's MediaMetadata (obfuscated S1.k0_2): the builder's values (same letters as
// j0_2), the shared EMPTY (K), the Bundle keys of its fields (L .. r0) and its creator (s0).
package S1;

import android.net.Uri;
import android.os.Bundle;

public final class k0_2 implements g_2 {
    public static final String L = U_2.key(0), M = U_2.key(1), N = U_2.key(2), O = U_2.key(3), P = U_2.key(4), Q = U_2.key(5),
            R = U_2.key(6), S = U_2.key(8), T = U_2.key(9), U = U_2.key(10), V = U_2.key(11), W = U_2.key(12), X = U_2.key(13),
            Y = U_2.key(14), Z = U_2.key(15), a0 = U_2.key(16), b0 = U_2.key(17), c0 = U_2.key(18), d0 = U_2.key(19), e0 = U_2.key(20),
            f0 = U_2.key(21), g0 = U_2.key(22), h0 = U_2.key(23), i0 = U_2.key(24), j0 = U_2.key(25), k0 = U_2.key(26), l0 = U_2.key(27),
            m0 = U_2.key(28), n0 = U_2.key(29), o0 = U_2.key(30), p0 = U_2.key(31), q0 = U_2.key(32), r0 = U_2.key(1000);
    public static final f_2 s0 = new playback.model.BundleCodec(12);
    public static final k0_2 K = new k0_2(new j0_2());

    public final CharSequence a, b, c, d, e, f, g, x, y, z, C, D, E;
    public final K0_2 h, i;
    public final byte[] j;
    public final Integer k, m, n, o, r, s, t, u, v, w, A, B, F;
    public final Uri l;
    public final Boolean p, q;
    public final Bundle G;

    /**
     * Unlike ExoPlayer's MediaMetadata, which overrides equals and hashCode to compare field
     * values, this stub compares by identity, so two instances built from equal builders are never
     * equal.
     */
    public k0_2(j0_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.l;
        m = builder.m;
        n = builder.n;
        o = builder.o;
        p = builder.p;
        q = builder.q;
        r = builder.r;
        s = builder.s;
        t = builder.t;
        u = builder.u;
        v = builder.v;
        w = builder.w;
        x = builder.x;
        y = builder.y;
        z = builder.z;
        A = builder.A;
        B = builder.B;
        C = builder.C;
        D = builder.D;
        E = builder.E;
        F = builder.F;
        G = builder.G;
    }
}
