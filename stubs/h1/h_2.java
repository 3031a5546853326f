// Stand-in for the CAS ad SDK's MediationManager interface (not served here).
package h1;

import android.app.Activity;

public interface h_2 {
    void showInterstitial(Activity activity);
}
