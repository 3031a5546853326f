// Stand-in for ExoPlayer's MediaItem.RequestMetadata (obfuscated S1.g0_2): uri, search query and
// extras, the shared EMPTY (d), the Bundle keys (f .. h) and its creator (i).
package S1;

import android.net.Uri;
import android.os.Bundle;

public final class g0_2 implements g_2 {
    public static final String f = "0", g = "1", h = "2";
    public static final f_2 i = new playback.model.BundleCodec(11);
    public static final g0_2 d = new g0_2(new W6.f_2(9, false));

    public final Uri mediaUri;
    public final String searchQuery;
    public final Bundle extras;

    public g0_2(W6.f_2 builder) {
        mediaUri = builder.c;
        searchQuery = builder.d;
        extras = builder.f;
    }
}
