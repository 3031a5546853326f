// Stand-in for ExoPlayer's Bundleable.Creator (obfuscated S1.f_2): rebuilds a value from a Bundle.
package S1;

import android.os.Bundle;

public interface f_2 {
    g_2 fromBundle(Bundle bundle);
}
