// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewarded.RewardItem): never handed out here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
