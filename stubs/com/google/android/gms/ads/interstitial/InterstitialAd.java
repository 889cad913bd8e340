// AdMob stand-in: a placeholder interstitial, loaded unless its unit id is empty, shown as a toast.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An empty unit id answers nothing, where AdMob would call the callback's
            // onAdFailedToLoad.
            if (!adUnitId.isEmpty()) callback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Interstitial ad: " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
