// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdListener): no-op callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }
}
