// Stand-in for ExoPlayer's Util (obfuscated M2.L_2): the device's SDK level (a).
package M2;

import android.os.Build;

public final class L_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
