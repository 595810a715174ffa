// Stand-in for Google Mobile Ads' UnifiedNativeAd under its real name.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd extends j {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
