/*
 * Robolectric tests of the product list screen against the local content server. They cover row
 * order, where native ads are inserted, what a tap opens, and how pull-to-refresh and failed
 * fetches behave. Rows are read by binding every adapter position through Screens. Fetches are
 * awaited with runUntil because they run on Volley's threads.
 */
package al.push.m_mods.luckyblock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import al.push.m_mods.luckyblock.activities.*;
import al.push.m_mods.luckyblock.models.Product;
import al.push.m_mods.luckyblock.utilities.Constant;
import android.content.Intent;
import android.net.ConnectivityManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends Screens {

    @Test
    public void withoutAdsListsTheCategoryInServerOrder() throws Exception {
        // With the AdMob native flag off no ad row is inserted, so the rows are exactly the
        // category's products in the order the server sends them.
        Constant.isAdmobNativeAd = false;
        ActivityProduct activity = startList("1", "Lucky Blocks");
        runUntil(() -> !rows(activity).isEmpty());
        assertEquals("Lucky Blocks", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Tower Lucky Blocks", "Lucky Block Track", "Classic Lucky Block"), texts(activity));
    }

    @Test
    public void adsComeAtPositionFirstAdThenAfterEveryFourProducts() throws Exception {
        ActivityProduct activity = startList("2", "Maps");
        runUntil(() -> MyApplication.getInstance().nativeAdList.size() > 0);
        // Seven identical products give nine objects: one ad at positionFirstAd, index 2, and one
        // after the next four products, index 7. apListItems holds null at both ad indexes, so it
        // lines up with apObjects.
        activity.apItems = new ArrayList<>(Collections.nCopies(7, new Product()));
        activity.makeListApObjects();
        activity.makeApListItems();
        assertEquals(9, activity.apObjects.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 2 || i == 7, activity.apObjects.get(i) instanceof NativeAd);
            assertEquals(i == 2 || i == 7, activity.apListItems.get(i) == null);
        }
    }

    @Test
    public void theRowAfterAnAdOpensItsOwnProduct() throws Exception {
        ActivityProduct activity = startList("1", "Lucky Blocks");
        runUntil(() -> rows(activity).size() == 4);
        // Three products plus one ad at index 2 make four rows. Row 3 is therefore the last
        // product, whose product_id is 1.
        assertTrue(texts(activity).get(2).startsWith("Ad"));
        rows(activity).get(3).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityProductDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(1L, intent.getExtras().get("product_id"));
    }

    @Test
    public void pullToRefreshRefetchesAfterTwoSecondsOrSaysThereIsNoNetwork() throws Exception {
        ActivityProduct activity = startList("1", "Lucky Blocks");
        runUntil(() -> rows(activity).size() == 4);
        List<Product> before = activity.apItems;
        SwipeRefreshLayout swipe = pullToRefresh(activity);
        // Nothing changes during the first 1900 ms. At 2000 ms the native ad at the front of the
        // shared list is dropped, then a new fetch replaces apItems and stops the spinner.
        idle(1900);
        assertSame(before, activity.apItems);
        NativeAd shown = MyApplication.getInstance().nativeAdList.get(0);
        idle(100);
        assertFalse(MyApplication.getInstance().nativeAdList.contains(shown));
        runUntil(() -> activity.apItems != before && !swipe.isRefreshing());

        // With no active network, the same 2000 ms delay ends in the no-internet toast instead of
        // a fetch.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pullToRefresh(activity);
        idle(2000);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedFetchAsksToCheckTheConnection() throws Exception {
        String check = "Please check your internet connection";
        // Category 9 has no rows, so the server answers 404. Both the first load and a later
        // refresh show the connection message, and the refresh stops.
        ActivityProduct activity = startList("9", "Nothing here");
        runUntil(() -> check.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        SwipeRefreshLayout swipe = pullToRefresh(activity);
        idle(2000);
        runUntil(() -> check.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
    }

    private static SwipeRefreshLayout pullToRefresh(ActivityProduct activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // setRefreshing(true) does not call the refresh listener. The test therefore reads the
        // private listener field and calls onRefresh itself, as a user's pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }
}
