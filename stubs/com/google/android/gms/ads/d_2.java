// Stand-in for Google Mobile Ads' AdRequest and its Builder (shrunk names): a request carries nothing.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        /** addTestDevice */
        public a_2 b(String deviceId) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
