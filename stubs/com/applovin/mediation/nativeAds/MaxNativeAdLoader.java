// AppLovin MAX stand-in: loads a placeholder native ad on the main looper; an empty unit id fails.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike MAX, there is no network here: it posts to the main looper and fails only on an empty
     * unit id.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) listener.onNativeAdLoadFailed(adUnitId, new MaxError());
            else listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
        });
    }

    public void destroy(MaxAd ad) {
    }
}
