// Stand-in for a merged class of ExoPlayer (obfuscated W6.f_2) in its use as the
// MediaItem.RequestMetadata builder: uri (c), search query (d), extras (f).
package W6;

import android.net.Uri;
import android.os.Bundle;

public final class f_2 {
    public Uri c;
    public String d;
    public Bundle f;

    // The arguments pick the merged class's role; only the builder role is used here.
    public f_2(int kind, boolean flag) {
    }
}
