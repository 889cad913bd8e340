// AppLovin MAX stand-in (not served): a loaded placeholder ad.
package com.applovin.mediation;

public class MaxAd {
}
