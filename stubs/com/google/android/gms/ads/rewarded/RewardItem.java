// Stands in for Google Mobile Ads' reward item (play-services-ads is not served here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
