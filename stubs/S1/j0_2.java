// Stand-in for ExoPlayer's MediaMetadata.Builder (obfuscated S1.j0_2); null = unset. a .. g: title,
// artist, album title, album artist, display title, subtitle, description; h, i: user and overall rating;
// j, k, l: artwork data, its type, artwork uri; m, n, o: track number, track count, folder type; p, q:
// browsable, playable; r .. w: recording and release year, month, day; x, y, z: writer, composer, conductor;
// A, B: disc number, disc count; C, D, E: genre, compilation, station; F: media type; G: extras.
package S1;

import android.net.Uri;
import android.os.Bundle;

public final class j0_2 {
    public CharSequence a, b, c, d, e, f, g, x, y, z, C, D, E;
    public K0_2 h, i;
    public byte[] j;
    public Integer k, m, n, o, r, s, t, u, v, w, A, B, F;
    public Uri l;
    public Boolean p, q;
    public Bundle G;
}
