// Stand-in for the InMobi SDK's window-insets handler (com.inmobi.media.gb, not served here): leaves the
// insets as they come.
package com.inmobi.media;

import android.view.View;
import android.view.WindowInsets;

public final class gb {
    public static WindowInsets a(gb handler, View view, WindowInsets insets) {
        return insets;
    }
}
