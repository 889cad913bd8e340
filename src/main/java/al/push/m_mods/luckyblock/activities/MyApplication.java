/*
 * Holds the process-wide state the screens share: the single Volley request queue, the static
 * instance they reach it through, and the loaded ads. On start it requests each AdMob interstitial
 * slot and the native ad whose Constant flags are on. It builds and loads MAX interstitials only
 * for the enabled MAX slots. The AdMob getters hand out the current ad once, clear it and request
 * a replacement. Native ads collect in a list that screens read from the front and trim with
 * removeNativeAd.
 */
package al.push.m_mods.luckyblock.activities;

import al.push.m_mods.luckyblock.models.Product;
import al.push.m_mods.luckyblock.utilities.Constant;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/** What the screens share: one Volley queue, and the ads, loaded at start for the slots that are on. */
public class MyApplication extends Application {
    /**
     * Set in onCreate, which runs before any activity is created, so screens always find the
     * instance set.
     */
    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    public ArrayList<Product> items = new ArrayList<>();

    public InterstitialAd mInterstitialAd, mInterstitialInstallAd, mInterstitialBtnAd;
    public MaxInterstitialAd maxInterstitialAd, maxInterstitialInstallAd, maxInterstitialBtnAd;
    public MaxAdView adViewBannerMax;
    public ArrayList<NativeAd> nativeAdList = new ArrayList<>();
    /**
     * Index of the first ad row in the product list. The list tests find ads at index 2 and then
     * at 7, after four more products.
     */
    public int positionFirstAd = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mRequestQueue = Volley.newRequestQueue(this);

        if (Constant.isAdmobInterAd) loadInterAd(0);
        if (Constant.isAdmobInterInstallAd) loadInterAd(1);
        if (Constant.isAdmobInterBtnAd) loadInterAd(2);
        maxInterstitialAd = loadMaxInterAd(Constant.isMaxInterAd, Constant.max_inter_id);
        maxInterstitialInstallAd = loadMaxInterAd(Constant.isMaxInterInstallAd, Constant.max_inter_install_id);
        maxInterstitialBtnAd = loadMaxInterAd(Constant.isMaxInterBtnAd, Constant.max_inter_btn_id);
        loadNativeAds();
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }

    // slot 0: plain, 1: install, 2: button
    private void loadInterAd(int slot) {
        // Any slot number other than 0 or 1 maps to the button unit id.
        String adUnitId = slot == 0 ? Constant.admob_inter_id : slot == 1 ? Constant.admob_inter_install_id : Constant.admob_inter_btn_id;
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            // Only success is handled. A failed load leaves the slot's field as it was, which
            // after a getter call is null.
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                if (slot == 0) mInterstitialAd = interstitialAd;
                else if (slot == 1) mInterstitialInstallAd = interstitialAd;
                else mInterstitialBtnAd = interstitialAd;
            }
        });
    }

    // Each getter hands out the loaded ad and starts loading the next one
    public InterstitialAd getInterAd() {
        InterstitialAd ad = mInterstitialAd;
        // Clearing before reloading means each loaded ad is handed out only once. A caller gets
        // null if the replacement has not arrived yet, and a reload is requested whether or not
        // the slot's flag is on.
        mInterstitialAd = null;
        loadInterAd(0);
        return ad;
    }

    public InterstitialAd getInterInstallAd() {
        InterstitialAd ad = mInterstitialInstallAd;
        mInterstitialInstallAd = null;
        loadInterAd(1);
        return ad;
    }

    public InterstitialAd getInterBtnAd() {
        InterstitialAd ad = mInterstitialBtnAd;
        mInterstitialBtnAd = null;
        loadInterAd(2);
        return ad;
    }

    private MaxInterstitialAd loadMaxInterAd(boolean on, String adUnitId) {
        // A switched-off slot leaves its field null, so callers have to check for null before
        // showing it.
        if (!on) return null;
        MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, this);
        ad.loadAd();
        return ad;
    }

    public void loadNativeAds() {
        if (Constant.isAdmobNativeAd) {
            // Each native ad that arrives is appended, so the list grows by one for every
            // completed load.
            new AdLoader.Builder(this, Constant.admob_native_id).forNativeAd(nativeAdList::add).build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    public void removeNativeAd() {
        // Drops the oldest ad at the front of the list; an empty list is left unchanged.
        if (nativeAdList.size() > 0) {
            nativeAdList.remove(0);
        }
    }

    // A new banner each time, since a view can have only one parent
    public void loadMaxBanner() {
        adViewBannerMax = new MaxAdView(Constant.max_banner_id, this);
    }
}
