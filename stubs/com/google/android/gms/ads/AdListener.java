// Stand-in for Google Mobile Ads' AdListener. No ad ever loads here, so a load only ever reports
// onAdFailedToLoad, its failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
