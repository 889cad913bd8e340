/*
 * Lists the products of one category in a single-column RecyclerView, loaded as a JSON array from
 * a remote endpoint and parsed with Gson into Product objects. onCreate reads the category extras,
 * queues the request, builds the list and pull-to-refresh, then tries to show one interstitial.
 * When the response arrives, makeListMods rebuilds the two lists the adapter receives from the
 * shared apItems field, mixing in native ads held by the application singleton when any are
 * cached. Tapping an item passes its fields as extras to ActivityProductDetail, and the lifecycle
 * callbacks ask the singleton to drop or top up its native ads.
 */
package al.push.m_mods.luckyblock.activities;

import al.push.m_mods.luckyblock.R;
import al.push.m_mods.luckyblock.adapters.RecyclerAdapterProduct;
import al.push.m_mods.luckyblock.models.Product;
import al.push.m_mods.luckyblock.utilities.Constant;
import al.push.m_mods.luckyblock.utilities.ItemOffsetDecoration;
import al.push.m_mods.luckyblock.utilities.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityProduct extends AppCompatActivity implements RecyclerAdapterProduct.ContactsAdapterListener {
    private RecyclerView recyclerAPView;
    private RecyclerAdapterProduct mAdapterAP;
    SwipeRefreshLayout swipeRefreshLayout = null;
    private String category_id;
    private String category_name;

    public InterstitialAd mInterstitialAd;

    /**
     * apItems holds the parsed products; apListItems and apObjects are derived from it by
     * makeListMods and handed to the adapter, so all three change after each fetch.
     */
    public ArrayList<Product> apItems = new ArrayList<>();
    public ArrayList<Product> apListItems = new ArrayList<>();
    public ArrayList<Object> apObjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // get data extras ( category_id )
        // And category_name
        Intent intent = getIntent();
        // Either extra is null when absent; category_id goes unchanged into the request URL and
        // category_name becomes the toolbar title.
        category_id = intent.getStringExtra("category_id");
        category_name = intent.getStringExtra("category_name");


        // This only queues the request; Volley delivers the response later on the main thread,
        // after this method has created mAdapterAP and swipeRefreshLayout, which onResponse uses.
        fetchData();



        // display back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(category_name);

        // initialize components
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        recyclerAPView = findViewById(R.id.recycler_view_product);
        mAdapterAP = new RecyclerAdapterProduct(this, this);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerAPView.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        recyclerAPView.addItemDecoration(itemDecoration);
        recyclerAPView.setItemAnimator(new DefaultItemAnimator());
        recyclerAPView.setAdapter(mAdapterAP);
        recyclerAPView.hasFixedSize();
        recyclerAPView.setNestedScrollingEnabled(false);
        setupSwipeRefresh();
        showInter();
    }
    /**
     * Each pull waits 2000 ms on a Handler bound to the main looper, then stops the spinner and
     * either shows the no-internet toast or refetches, so the spinner is hidden before new data
     * arrives.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This only redraws the current items; the contents change when the delayed fetch
                // responds.
                mAdapterAP.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.isNetworkAvailable(ActivityProduct.this)) {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            MyApplication.getInstance().removeNativeAd();
                            fetchData();
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Shows at most one interstitial, trying six sources in a fixed order: AdMob then MAX for the
     * general, install and button slots. AdMob branches test only the singleton field for null
     * before showing what its getter returns, while MAX branches also need isReady(); if none
     * qualifies, only a log line is written.
     */
    private void showInter() {

        if (Constant.isAdmobInterAd &&  MyApplication.getInstance().mInterstitialAd != null){
            mInterstitialAd =  MyApplication.getInstance().getInterAd();
            mInterstitialAd.show(ActivityProduct.this);
        }
        else if (Constant.isMaxInterAd && MyApplication.getInstance().maxInterstitialAd != null && MyApplication.getInstance().maxInterstitialAd.isReady()){
            MyApplication.getInstance().maxInterstitialAd.showAd();
        }

        else if (Constant.isAdmobInterInstallAd && MyApplication.getInstance().mInterstitialInstallAd != null){
            mInterstitialAd =  MyApplication.getInstance().getInterInstallAd();
            mInterstitialAd.show(ActivityProduct.this);
        }
        else if (Constant.isMaxInterInstallAd && MyApplication.getInstance().maxInterstitialInstallAd != null && MyApplication.getInstance().maxInterstitialInstallAd.isReady()){
            MyApplication.getInstance().maxInterstitialInstallAd.showAd();
        }

        else if (Constant.isAdmobInterBtnAd && MyApplication.getInstance().mInterstitialBtnAd != null){
            mInterstitialAd =  MyApplication.getInstance().getInterBtnAd();
            mInterstitialAd.show(ActivityProduct.this);
        }
        else if (Constant.isMaxInterBtnAd && MyApplication.getInstance().maxInterstitialBtnAd != null && MyApplication.getInstance().maxInterstitialBtnAd.isReady()){
            MyApplication.getInstance().maxInterstitialBtnAd.showAd();
        }
        else {
            Log.d("INFO", "Inter Ads not ready!");
        }
    }


    // Fill the adapter lists, with native ads mixed in when available
    private void makeListMods() {
        // The ad layout is built only when AdMob native ads are enabled and at least one is
        // cached; with them enabled but none cached, the last branch shows plain products.
        if (Constant.isAdmobNativeAd && MyApplication.getInstance().nativeAdList.size() > 0) {
            makeApListItems();
            makeListApObjects();
            mAdapterAP.setProductList(apListItems);
            mAdapterAP.setObject(apObjects);
            Log.d("INFO", "Objects: " + apObjects.size());

        } else if (!Constant.isAdmobNativeAd) {
            // clear() empties the existing list objects in place, whereas the last branch swaps in
            // new ones; either way both lists become copies of apItems with no placeholders.
            apObjects.clear();
            apListItems.clear();
            apObjects.addAll(apItems);
            apListItems.addAll(apItems);
            mAdapterAP.setProductList(apListItems);
            mAdapterAP.setObject(apObjects);
        } else {
            apObjects = new ArrayList<>();
            apListItems = new ArrayList<>();
            apObjects.addAll(apItems);
            apListItems.addAll(apItems);
            mAdapterAP.setProductList(apListItems);
            mAdapterAP.setObject(apObjects);
        }
        MyApplication.getInstance().loadNativeAds();
    }


    /**
     * The index is shifted by positionFirstAd (p) so that i + p visits every apItems index once,
     * and an ad goes before each item whose shifted index is a multiple of 4, negatives included.
     * With p = 2 and 6 items, i runs -2..3 and only i = 0 matches: item0, item1, ad, item2..item5.
     * With p = 5 and 10 items, i = -4, 0 and 4 put ads before items 1, 5 and 9. Each inserted slot
     * holds nativeAdList.get(0).
     */
    public void makeListApObjects() {
        apObjects = new ArrayList<>();
        if (Constant.isAdmobNativeAd) {
            for (int i = - MyApplication.getInstance().positionFirstAd; i < apItems.size() - MyApplication.getInstance().positionFirstAd; i++) {
                if (i % 4 == 0 && Constant.isAdmobNativeAd) {
                    apObjects.add(MyApplication.getInstance().nativeAdList.get(0));
                }
                apObjects.add(apItems.get(i +  MyApplication.getInstance().positionFirstAd));
            }
        }
    }

    /**
     * Same loop as makeListApObjects but inserting null, so for the same apItems and
     * positionFirstAd both lists have equal length and the nulls line up with the ad entries;
     * makeListMods calls the two back to back.
     */
    public void makeApListItems() {
        apListItems = new ArrayList<>();
        for (int i = - MyApplication.getInstance().positionFirstAd; i < apItems.size() - MyApplication.getInstance().positionFirstAd; i++) {
            if (i % 4 == 0) {
                apListItems.add(null);
            }
            apListItems.add(apItems.get(i +  MyApplication.getInstance().positionFirstAd));
        }
    }


    //Fetch Recent and last update products

    private void fetchData() {

        String endpoint = "https://content.example//api/api.php?get_recent=" + category_id;

        JsonArrayRequest jsObjRequest = new JsonArrayRequest(endpoint, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // A null body shows the failure toast and returns without stopping the spinner.
                if (response == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_fetch_data), Toast.LENGTH_LONG).show();
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<List<Product>>() {}.getType();
                // Gson reads the array's JSON text from its string form and builds a new
                // List<Product>, replacing apItems rather than adding to it.
                apItems = gson.fromJson(String.valueOf(response), type);


                Log.d("INFO", "Items Loaded: " + MyApplication.getInstance().items.size());
                makeListMods();

                swipeRefreshLayout.setRefreshing(false);




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("INFO", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // menu item selected
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The adapter calls this for a tapped product. Extra keys must match
     * ActivityProductDetail.getData: the name travels as title and the image as image, and
     * product_id is read there with getLongExtra, so it arrives only when getProduct_id returns a
     * long.
     */
    @Override
    public void onContactSelected(Product product) {

        // Preload native ads before opening the detail screen
        MyApplication.getInstance().loadNativeAds();


            // go to ActivityProductDetail
            Intent intent = new Intent(this, ActivityProductDetail.class);
            intent.putExtra("product_id", product.getProduct_id());
            intent.putExtra("item_archive_file", product.getItem_archive_file());
            intent.putExtra("item_gallery", product.getItem_gallery());
            intent.putExtra("title", product.getProduct_name());
            intent.putExtra("image", product.getProduct_image());
            intent.putExtra("product_description", product.getProduct_description());
            intent.putExtra("product_status", product.getProduct_status());
            intent.putExtra("size_archive_file", product.getSize_archive_file());
            startActivity(intent);




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu show, but it has no
        // items.
        return true;
    }



    /**
     * Requests more native ads only when AdMob native ads are enabled and fewer than 4 are cached;
     * onStop calls it.
     */
    private void loadNativeAds(){
        if(Constant.isAdmobNativeAd){
            if(MyApplication.getInstance().nativeAdList.size() < 4){
                MyApplication.getInstance().loadNativeAds();
            }
        }
    }



    @Override
    public void onDestroy() {
        apObjects.clear();
        apListItems.clear();
        super.onDestroy();
    }

    // clear nativeAd when leaving the screen
    @Override
    public void onPause() {
        MyApplication.getInstance().removeNativeAd();
        super.onPause();
    }

    @Override
    public void onStop() {
        loadNativeAds();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
