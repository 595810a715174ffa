/*
 * Owns a single interstitial ad for the whole app: it is created at startup and reloaded after
 * each time it is closed, so any activity can check isAdLoaded and call showAd. It also installs
 * MultiDex before startup and runs AppInitializer before the ad is created.
 */
package pe.talrolor.holiphotoframes2017;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pe.talrolor.holiphotoframes2017.helper.AppInitializer;

public class ExApplication extends Application {


    public InterstitialAd interstitial;

    public void initAds() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.iid));
        // Reloading when the ad is closed means a fresh ad is ready for the next showAd call.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdIfNeeded();
                super.onAdClosed();
            }
        });
        loadAdIfNeeded();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate, so classes in the secondary
        // dex files are available during startup.
        MultiDex.install(this);
    }

    public void loadAdIfNeeded() {
        // A load is requested only when a network is available and the ad is neither loading nor
        // already loaded, which keeps duplicate requests from being made.
        if (AppUtils.isNetworkAvailable(this)) {
            // initAds assigns interstitial before it calls back into this method, so this branch
            // runs at most once per call.
            if (interstitial == null) initAds();

            if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        }
    }

    public boolean isAdLoaded() {
        if (interstitial.isLoaded()) return true;
        return false;
    }

    public void showAd() {
        interstitial.show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(getApplicationContext());
        initAds();
    }
}
