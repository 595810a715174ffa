// Stand-in for Google Mobile Ads' AdLoader and its Builder (shrunk names): no native ad ever loads;
// a load reports failure (no fill) to the ad listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

public class c_2 {
    private final b_2 listener;

    c_2(b_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(d_2 request) {
        if (listener != null) {
            listener.a(h.ERROR_CODE_NO_FILL);
        }
    }

    public static class a_2 {
        b_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        /** forUnifiedNativeAd: never called back */
        public a_2 a(j.a_2 onLoaded) {
            return this;
        }

        /** withAdListener */
        public a_2 a(b_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(listener);
        }
    }
}
