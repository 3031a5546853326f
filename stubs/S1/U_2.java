// Stand-in for ExoPlayer's Format (obfuscated S1.U_2): the built values, the shared DEFAULT (K)
// and the Bundle keys of its 32 fields (L .. q0 = fields 0 .. 31).
package S1;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public final class U_2 implements g_2 {
    public static final U_2 K = new U_2(new T_2());
    public static final String L = key(0), M = key(1), N = key(2), O = key(3), P = key(4), Q = key(5),
            R = key(6), S = key(7), T = key(8), U = key(9), V = key(10), W = key(11), X = key(12),
            Y = key(13), Z = key(14), a0 = key(15), b0 = key(16), c0 = key(17), d0 = key(18), e0 = key(19),
            f0 = key(20), g0 = key(21), h0 = key(22), i0 = key(23), j0 = key(24), k0 = key(25), l0 = key(26),
            m0 = key(27), n0 = key(28), o0 = key(29), p0 = key(30), q0 = key(31);

    public final String b, c, d, k, m, n;
    public final int f, g, h, i, o, s, t, v, y, A, B, C, D, E, F, G, H, I;
    public final Metadata l;
    public final List<byte[]> p;
    public final DrmInitData q;
    public final long r;
    public final float u, w;
    public final byte[] x;
    public final N2.b_2 z;

    /**
     * Here each builder value is copied as it stands, whereas ExoPlayer's Format constructor also
     * derives some values, for example by normalising the language code and by turning a missing
     * initialization-data list into an empty one.
     */
    public U_2(T_2 builder) {
        b = builder.a;
        c = builder.b;
        d = builder.c;
        f = builder.d;
        g = builder.e;
        h = builder.f;
        i = builder.g;
        k = builder.h;
        l = builder.i;
        m = builder.j;
        n = builder.k;
        o = builder.l;
        p = builder.m;
        q = builder.n;
        r = builder.o;
        s = builder.p;
        t = builder.q;
        u = builder.r;
        v = builder.s;
        w = builder.t;
        x = builder.u;
        y = builder.v;
        z = builder.w;
        A = builder.x;
        B = builder.y;
        C = builder.z;
        D = builder.A;
        E = builder.B;
        F = builder.C;
        G = builder.D;
        H = builder.E;
        I = builder.F;
    }

    static String key(int field) {
        return Integer.toString(field, 36);
    }
}
