// AppLovin MAX stand-in: a placeholder interstitial, ready once loaded with a unit id, shown as a toast.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Context context;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> ready = !adUnitId.isEmpty());
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        Toast.makeText(context, "Interstitial ad: " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
