// AppLovin MAX stand-in: why a load failed.
package com.applovin.mediation;

public class MaxError {
}
