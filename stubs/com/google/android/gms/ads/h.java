// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name): no ad ever loads; a load reports
// failure (no fill) to the listener, and there is never anything to show.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    static final int ERROR_CODE_NO_FILL = 3;

    private b_2 listener;

    public h(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(d_2 request) {
        if (listener != null) {
            listener.a(ERROR_CODE_NO_FILL);
        }
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** isLoading */
    public boolean b() {
        return false;
    }

    /** show */
    public void c() {
    }
}
