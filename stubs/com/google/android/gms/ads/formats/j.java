// Stand-in for Google Mobile Ads' UnifiedNativeAd (shrunk name): the assets the screens read. No
// instance is ever made here, since no ad loads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class j {
    /** headline */
    public abstract String a();

    /** body */
    public abstract String c();

    /** icon */
    public abstract Image d();

    /** call to action */
    public abstract String e();

    /** advertiser */
    public abstract String f();

    /** star rating */
    public abstract Double g();

    /** store */
    public abstract String h();

    /** price */
    public abstract String i();

    public abstract void j();

    public abstract static class Image {
        public abstract Drawable a();
    }

    /** The listener for a loaded ad. */
    public interface a_2 {
        void a(j ad);
    }
}
