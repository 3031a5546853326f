// Stand-in for the CAS ad SDK's inactive manager (not served here), used for a second process or an invalid
// CAS id: it shows nothing.
package E7;

import android.app.Activity;

public final class w_2 implements h1.h_2 {
    public w_2(String id, int adTypes) {}

    @Override
    public void showInterstitial(Activity activity) {}
}
