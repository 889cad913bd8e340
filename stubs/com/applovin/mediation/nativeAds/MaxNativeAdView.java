// AppLovin MAX stand-in: a placeholder native ad view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("MAX native ad");
    }
}
