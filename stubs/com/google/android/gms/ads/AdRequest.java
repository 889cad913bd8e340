// AdMob stand-in (not served): ads here are plain placeholders, loaded on the main looper with no network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
