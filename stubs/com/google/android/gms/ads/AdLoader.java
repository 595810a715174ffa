// Stand-in for Google Mobile Ads' AdLoader and its Builder under their real names.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader extends c_2 {
    AdLoader(b_2 listener) {
        super(listener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends c_2.a_2 {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            a(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
