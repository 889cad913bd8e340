/*
 * Shows one product from the extras sent by the product list: its name in the toolbar and a
 * TextView, its HTML description in a WebView, its gallery in an auto-cycling slider, and an
 * install button that forwards download extras to ActivityInstall. showNativeAd fills one ad slot
 * chosen by Constant flags: a cached AdMob native ad in a template, a newly loaded MAX native ad,
 * a MAX banner, or nothing. onCreate must run getData before initComponent, displayData,
 * setupToolbar and renewItems, which read the fields it fills, and it ends with the rate-dialog
 * check and an attempt to show one interstitial.
 */
package al.push.m_mods.luckyblock.activities;

import al.push.m_mods.luckyblock.R;
import al.push.m_mods.luckyblock.adapters.SliderAdapterExample;
import al.push.m_mods.luckyblock.ads.NativeTemplateStyle;
import al.push.m_mods.luckyblock.ads.TemplateView;
import al.push.m_mods.luckyblock.models.SliderItem;
import al.push.m_mods.luckyblock.utilities.Constant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.kobakei.ratethisapp.RateThisApp;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class ActivityProductDetail extends AppCompatActivity {
    private String product_name, product_description, item_archive_file, product_image;
    private String size_archive_file, product_status, item_gallery;
    TextView txt_product_name;
    WebView txt_product_description;
    Button btn_install;
    private SliderAdapterExample mSliderAdapter;
    long product_id;
    public InterstitialAd mInterstitialAd;


    // Native Max
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The MAX native ad currently shown, kept so it can be destroyed when replaced or in
     * onDestroy.
     */
    private MaxAd maxNativeAd;
    FrameLayout nativeAdContainer;
    ImageView icLoadAd;
    /**
     * The AdMob native ad bound to the template; showNativeAd replaces it with the first entry of
     * the singleton's list.
     */
    NativeAd nativeAd;
    TemplateView template;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);


        // Slider Image
        SliderView sliderView = findViewById(R.id.imageSliderAPD);

        sliderView.getPagerIndicator().setId(View.generateViewId());
        sliderView.setId(R.id.imageSliderAPD);
        // Native ads
        template = findViewById(R.id.my_template_product_detail);

        nativeAdContainer = findViewById(R.id.native_ad_layout_product_detail);
        icLoadAd = findViewById(R.id.ic_load_ad);

        // The slider starts empty; renewItems fills it after the gallery extra has been read.
        mSliderAdapter = new SliderAdapterExample(this);
        sliderView.setSliderAdapter(mSliderAdapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.SWAP); //set indicator animation by using IndicatorAnimationType. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);

        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);

        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :

        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();

        sliderView.setOnIndicatorClickListener(position -> Log.i("GGG", "onIndicatorClicked: " + sliderView.getCurrentPagePosition()));

        // Depends only on Constant flags and the singleton, not on product extras, so it can run
        // before getData.
        showNativeAd();






        // initComponent must also run before displayData, which writes into the views it looks up.
        getData();
        initComponent();
        displayData();
        setupToolbar();
        renewItems(sliderView);


        RateThisApp.onCreate(this);
// If the condition is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);

// Custom condition: 1 day and 1 launch
        RateThisApp.Config config = new RateThisApp.Config(1, 1);
        // The config passed to init is set only after this onCreate's showRateDialogIfNeeded call
        // has already run.
        RateThisApp.init(config);
        showInter();

    }


    /**
     * Shows at most one interstitial, trying AdMob then MAX for the general, install and button
     * slots in that order; MAX sources must also report isReady(), and if none qualifies only a
     * log line is written.
     */
    private void showInter() {
        if (Constant.isAdmobInterAd &&  MyApplication.getInstance().mInterstitialAd != null){
            mInterstitialAd =  MyApplication.getInstance().getInterAd();
            mInterstitialAd.show(ActivityProductDetail.this);
        }
        else if (Constant.isMaxInterAd && MyApplication.getInstance().maxInterstitialAd != null && MyApplication.getInstance().maxInterstitialAd.isReady()){
            MyApplication.getInstance().maxInterstitialAd.showAd();
        }

        else if (Constant.isAdmobInterInstallAd && MyApplication.getInstance().mInterstitialInstallAd != null){
            mInterstitialAd =  MyApplication.getInstance().getInterInstallAd();
            mInterstitialAd.show(ActivityProductDetail.this);
        }
        else if (Constant.isMaxInterInstallAd && MyApplication.getInstance().maxInterstitialInstallAd != null && MyApplication.getInstance().maxInterstitialInstallAd.isReady()){
            MyApplication.getInstance().maxInterstitialInstallAd.showAd();
        }

        else if (Constant.isAdmobInterBtnAd && MyApplication.getInstance().mInterstitialBtnAd != null){
            mInterstitialAd =  MyApplication.getInstance().getInterBtnAd();
            mInterstitialAd.show(ActivityProductDetail.this);
        }
        else if (Constant.isMaxInterBtnAd && MyApplication.getInstance().maxInterstitialBtnAd != null && MyApplication.getInstance().maxInterstitialBtnAd.isReady()){
            MyApplication.getInstance().maxInterstitialBtnAd.showAd();
        }
        else {
            Log.d("INFO", "Inter Ads not ready!");
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // display back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(product_name);
        }
    }

    public void getData() {

        // get data extras from intent
        Intent intent = getIntent();
        // A missing or non-long product_id gives 0; missing string extras stay null.
        product_id = intent.getLongExtra("product_id", 0);
        product_name = intent.getStringExtra("title");
        product_description = intent.getStringExtra("product_description");
        item_archive_file = intent.getStringExtra("item_archive_file");
        item_gallery = intent.getStringExtra("item_gallery");
        product_image = intent.getStringExtra("image");
        size_archive_file = intent.getStringExtra("size_archive_file");
        product_status = intent.getStringExtra("product_status");

    }

    public void initComponent() {
        txt_product_name = findViewById(R.id.product_name);
        txt_product_description = findViewById(R.id.product_description);
        btn_install =  findViewById(R.id.btn_install);

        // The install button takes the AppLovin colour only when MAX native ads are on and AdMob
        // native ads are off.
        if(Constant.isMaxNativeAd && !Constant.isAdmobNativeAd){

            btn_install.setBackgroundColor(getResources().getColor(R.color.applovin_native_button_color));
        }


    }

    public void renewItems(View view) {
        List<SliderItem> sliderItemList = new ArrayList<>();

        // Splits on the two-character separator space-comma: "a.jpg ,b.jpg" gives a.jpg and b.jpg,
        // while "a.jpg, b.jpg" or a single name stays one entry. item_gallery must be non-null
        // here.
        String[] galleryList = item_gallery.split(" ,");

        for (String eachGallery : galleryList) {
            SliderItem sliderItem = new SliderItem();
            // Each gallery name is appended unchanged to the upload path.
            String myIMGUrl = "https://content.example//upload/product/" + eachGallery;
            sliderItem.setImageUrl(myIMGUrl);
            Log.d("MyLog" ,myIMGUrl);
            sliderItemList.add(sliderItem);

        }
        Log.d("MyLog" ,"Array"+ sliderItemList);

        mSliderAdapter.renewItems(sliderItemList);
    }



    public void displayData() {
        txt_product_name.setText(product_name);
        txt_product_description.setBackgroundColor(Color.WHITE);
        txt_product_description.setFocusableInTouchMode(false);
        txt_product_description.setFocusable(false);
        txt_product_description.getSettings().setDefaultTextEncodingName("UTF-8");

        WebSettings webViewSettings = txt_product_description.getSettings();
        webViewSettings.setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        // product_description is placed inside the body as raw HTML, so its own tags render; a
        // null value is concatenated as the text null.
        webViewSettings.setJavaScriptEnabled(true);

        String mimeType = "text/html; charset=UTF-8";
        String encoding = "utf-8";

        String html = "<html><head><style type=\"text/css\">body{color: #525252;}</style></head><body>" + product_description + "</body></html>";

        // With a null base URL the WebView uses about:blank, so relative links in the description
        // have nothing to resolve against.
        txt_product_description.loadDataWithBaseURL(null, html, mimeType, encoding, null);
    }

    // if button install clicked


    public void onClickBtnInstall(View v) {
        // The id check makes the handler act only for the install button; removeNativeAd is called
        // before ActivityInstall starts with five extras, the image sent under the key
        // product_image.
        if (v.getId() == R.id.btn_install) {
            MyApplication.getInstance().removeNativeAd();

            Intent intent = new Intent(this, ActivityInstall.class);
            intent.putExtra("item_archive_file", item_archive_file);
            intent.putExtra("product_image", product_image);
            intent.putExtra("product_name",product_name);
            intent.putExtra("product_status",product_status);
            intent.putExtra("size_archive_file",size_archive_file);

            startActivity(intent);
        }
    }




    // Max ADs

    private void showMaxBanner() {

        // The banner view belongs to the application singleton and is reused: loadMaxBanner runs
        // first, then the view is sized to full width by banner_height pixels, placed into this
        // screen's emptied container, loaded and made visible.
        MyApplication.getInstance().loadMaxBanner();
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        MyApplication.getInstance().adViewBannerMax.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  /* height */ heightPx));

        MyApplication.getInstance().adViewBannerMax.setBackgroundColor(getResources().getColor(R.color.white));

        ViewGroup rootView = findViewById(R.id.banner_max_ad_view_apd);
        rootView.removeAllViews();
        rootView.addView( MyApplication.getInstance().adViewBannerMax);

        // Load the first ad

        MyApplication.getInstance().adViewBannerMax.loadAd();

        rootView.setVisibility(View.VISIBLE);

    }

    // Native ADs
    private void showNativeAd() {
        // AdMob native takes precedence over MAX native, which takes precedence over a MAX banner
        // alone; the final branch hides every ad view.
        if (Constant.isAdmobNativeAd) {


            if (MyApplication.getInstance().nativeAdList.size() > 0) {


                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();



                // The held ad is destroyed only when it differs from the list's first entry, so
                // re-showing the same ad from onRestart does not destroy the ad being bound.
                if(nativeAd != MyApplication.getInstance().nativeAdList.get(0)){
                    if(nativeAd !=null){

                        nativeAd.destroy();
                    }
                }

                this.nativeAd = MyApplication.getInstance().nativeAdList.get(0);
                template.setStyles(styles);
                nativeAdContainer.setVisibility(View.GONE);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);


            } else {
                // With no cached ad the template stays hidden, a MAX banner may fill the space and
                // more ads are requested; the template is filled only on a later call such as
                // onRestart.
                nativeAdContainer.setVisibility(View.GONE);
                template.setVisibility(View.GONE);
                if (Constant.isMaxBannerAd) {
                    showMaxBanner();
                }

                MyApplication.getInstance().loadNativeAds();
            }
        } else if (Constant.isMaxNativeAd) {

            icLoadAd.setVisibility(View.VISIBLE);
            // Each call creates a new loader, and the loading icon stays visible until a load
            // succeeds.
            nativeAdLoader = new MaxNativeAdLoader(Constant.max_ad_native_id, this);


            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    // Cleanup any pre-existing native ad to prevent memory leaks.
                    if (maxNativeAd != null) {
                        nativeAdLoader.destroy(maxNativeAd);
                    }

                    // Save ad for cleanup.
                    maxNativeAd = ad;

                    // Add ad view to view.
                    nativeAdContainer.removeAllViews();
                    icLoadAd.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    nativeAdContainer.addView(nativeAdView);


                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // The MAX banner is the only fallback here, and icLoadAd stays visible.
                    if (Constant.isMaxBannerAd) {

                        showMaxBanner();

                    }
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    // Optional click callback
                }
            });

            nativeAdLoader.loadAd();

        } else if (Constant.isMaxBannerAd) {

            template.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.GONE);
            icLoadAd.setVisibility(View.GONE);
            showMaxBanner();

        } else {

            template.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.GONE);
            icLoadAd.setVisibility(View.GONE);

        }
    }







    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu item selected
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, whether or not it was handled.
        return true;
    }



    @Override
    protected void onStop() {
        Log.d("INFO" , "APD on Stop");
        // Asks the singleton for more native ads each time the screen stops.
        MyApplication.getInstance().loadNativeAds();
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.d("INFO" , "APD on Pause");

        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d("INFO" , "APD on Resume");

        super.onResume();
    }

    // show the native ad again when coming back to this screen
    @Override
    protected void onRestart() {
        Log.d("INFO" , "APD on Restart");
        // Runs before super.onRestart, so the ad slot uses whatever the singleton cached while the
        // screen was stopped.
        showNativeAd();
        super.onRestart();
    }



    @Override
    protected void onDestroy() {
        // maxNativeAd is set only inside nativeAdLoader's listener, so the loader exists whenever
        // this branch runs.
        if (maxNativeAd != null) {
            nativeAdLoader.destroy(maxNativeAd);


        }


        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // removeNativeAd on the singleton runs before the screen closes.
        MyApplication.getInstance().removeNativeAd();
        super.onBackPressed();

    }
}
