// Stand-in for Google Mobile Ads' AdListener (shrunk name). No ad ever loads here, so a load
// only ever reports a(errorCode), its failure.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdClosed */
    public void c() {
    }
}
