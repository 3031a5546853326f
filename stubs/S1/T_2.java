// Stand-in for ExoPlayer's Format.Builder (obfuscated S1.T_2): the values a Format is built from;
// -1 marks an unset number.
package S1;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

public final class T_2 {
    public String a, b, c, h, j, k;
    public int d, e;
    public int f = -1, g = -1, l = -1, p = -1, q = -1, v = -1, x = -1, y = -1, z = -1, C = -1, D = -1, E = -1;
    public int s, A, B, F;
    public Metadata i;
    public List<byte[]> m = Collections.emptyList();
    public DrmInitData n;
    public long o = Long.MAX_VALUE;
    public float r = -1f, t = 1f;
    public byte[] u;
    public N2.b_2 w;
}
