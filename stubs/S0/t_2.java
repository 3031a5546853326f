// Stand-in for the CAS ad SDK's network adapter lookup (not served here): no network is linked, so
// initialising one from a second process does nothing.
package S0;

import android.content.Context;

public final class t_2 {
    public static t_2 D(String network) { return new t_2(); }

    public void initMainFromSecondProcess(Context context) {}
}
