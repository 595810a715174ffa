package pe.talrolor.holiphotoframes2017;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import pe.talrolor.holiphotoframes2017.helper.AppInitializer;

public class ExApplication extends Application {


    public com.google.android.gms.ads.h interstitial;

    public void initAds() {
        interstitial = new com.google.android.gms.ads.h(this);
        interstitial.a(getResources().getString(R.string.iid));
        interstitial.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void c() {
                loadAdIfNeeded();
                super.c();
            }
        });
        loadAdIfNeeded();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void loadAdIfNeeded() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (interstitial == null) initAds();

            if (!interstitial.b() && !interstitial.a()) {
                com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
                interstitial.a(adRequest);
            }
        }
    }

    public boolean isAdLoaded() {
        if (interstitial.a()) return true;
        return false;
    }

    public void showAd() {
        interstitial.c();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(getApplicationContext());
        initAds();
    }
}
