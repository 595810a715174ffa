// Stand-in for Google Mobile Ads' AdListener under its real name.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
