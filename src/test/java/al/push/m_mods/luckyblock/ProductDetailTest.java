/*
 * Robolectric tests of the mod detail and install screens, driven through the real list screen and
 * the local content server. The detail intent comes from tapping a product row. Downloads go over
 * real HTTPS, so their results are awaited with runUntil, while idle advances the main looper's
 * clock for timed UI. Several tests flip ad flags in Constant between openings of the same intent
 * and read what the screen shows, relying on Screens to restore the flags afterwards.
 */
package al.push.m_mods.luckyblock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import al.push.m_mods.luckyblock.activities.*;
import al.push.m_mods.luckyblock.utilities.Constant;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;
import com.smarteist.autoimageslider.SliderView;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends Screens {

    /**
     * setup() takes the activity through create, start and resume; idle(0) then runs the tasks
     * already posted to the main looper.
     */
    private static ActivityProductDetail open(Intent intent) {
        ActivityProductDetail detail = Robolectric.buildActivity(ActivityProductDetail.class, intent).setup().get();
        idle(0);
        return detail;
    }

    @Test
    public void showsTheModWithItsHtmlDescriptionAndAGalleryCyclingBackAndForth() throws Exception {
        ActivityProductDetail detail = open(detailIntent());
        assertEquals("Lucky Block Track", detail.getSupportActionBar().getTitle());
        assertEquals("Lucky Block Track", ((TextView) detail.findViewById(R.id.product_name)).getText().toString());
        WebView description = detail.findViewById(R.id.product_description);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<body><p>Race along a track of lucky blocks.</p></body>"));
        SliderView slider = detail.findViewById(R.id.imageSliderAPD);
        List<Integer> pages = new ArrayList<>();
        // Samples the slider page every 3000 ms of looper time. The expected 0, 1, 2, 1, 0, 1
        // shows the slider reversing at each end instead of wrapping around.
        for (int i = 0; i < 6; i++, idle(3000)) {
            pages.add(slider.getCurrentPagePosition());
        }
        assertEquals(Arrays.asList(0, 1, 2, 1, 0, 1), pages);
    }

    @Test
    public void installDownloadsTheArchiveIntoTheAppsFilesAndHandsItOn() throws Exception {
        ActivityProductDetail detail = open(detailIntent());
        detail.findViewById(R.id.btn_install).performClick();
        // The install screen is built from the intent the detail screen started, so its extras are
        // the ones the detail screen passes on.
        ActivityInstall install = Robolectric.buildActivity(ActivityInstall.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("20 KB", ((TextView) install.findViewById(R.id.size_archive_file)).getText().toString());
        install.findViewById(R.id.btn_install).performClick();
        // The download runs on Volley's own threads, so the test polls in real time until the
        // ACTION_VIEW intent has been started.
        runUntil(() -> shadowOf(install).peekNextStartedActivity() != null);
        Intent view = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The saved file has to match the served archive byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/upload/product/mod3.mcaddon")),
                Files.readAllBytes(new File(install.getFilesDir(), "mod3.mcaddon").toPath()));
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // Only the archive extra is set. The server answers 404 for a file it does not have, and
        // that must end in the failure toast.
        Intent intent = new Intent().putExtra("item_archive_file", "missing.mcaddon");
        ActivityInstall install = Robolectric.buildActivity(ActivityInstall.class, intent).setup().get();
        install.findViewById(R.id.btn_install).performClick();
        runUntil(() -> install.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRateDialogShowsOnceBothCriteriaAreMet() throws Exception {
        Intent intent = detailIntent();
        // With Config(0, 2) the first opening shows no dialog and the second one does; init is
        // called again before the second opening.
        RateThisApp.init(new RateThisApp.Config(0, 2));
        open(intent);
        assertNull(ShadowDialog.getLatestDialog());
        RateThisApp.init(new RateThisApp.Config(0, 2));
        ActivityProductDetail detail = open(intent);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens the store page for this package.
        assertEquals(Uri.parse("market://details?id=al.push.m_mods.luckyblock"), shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void eachScreenShowsAtMostOneInterstitialInShowInterOrder() throws Exception {
        Intent intent = detailIntent();
        MyApplication app = MyApplication.getInstance();
        // The MAX flag is off when the application starts, so this field is null. The test creates
        // and loads a MAX interstitial itself before turning the MAX slot on.
        app.maxInterstitialAd = new MaxInterstitialAd("max-inter", app);
        app.maxInterstitialAd.loadAd();
        // While the AdMob flag is on, the AdMob interstitial shows. With AdMob off, the MAX one
        // shows. With every slot off, nothing shows.
        assertEquals("Interstitial ad: admob-inter", interstitial(intent));
        Constant.isAdmobInterAd = false;
        Constant.isMaxInterAd = true;
        assertEquals("Interstitial ad: max-inter", interstitial(intent));
        Constant.isMaxInterAd = Constant.isAdmobInterInstallAd = Constant.isAdmobInterBtnAd = false;
        assertNull(interstitial(intent));
    }

    private static String interstitial(Intent intent) {
        idle(0);
        ShadowToast.reset();
        open(intent);
        // Each opening may show at most one interstitial, which is read here from the latest
        // toast's text.
        assertTrue(ShadowToast.shownToastCount() <= 1);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAdSlotShowsAdMobNativeThenMaxNativeThenTheMaxBanner() throws Exception {
        Intent intent = detailIntent();
        MyApplication app = MyApplication.getInstance();
        // Waits for the native ad requested when the application starts.
        runUntil(() -> app.nativeAdList.size() > 0);
        // With an AdMob native ad in the list, only the template shows. With the list emptied
        // nothing shows, and that opening leaves one fresh ad in the list.
        assertEquals("1000", adSlot(intent));
        app.nativeAdList.clear();
        assertEquals("0000", adSlot(intent));
        assertEquals(1, app.nativeAdList.size());
        app.nativeAdList.clear();
        // With no native ad to show, turning on the banner flag alone brings up the banner. A MAX
        // native slot takes the banner's place.
        Constant.isMaxBannerAd = true;
        assertEquals("0001", adSlot(intent));
        Constant.isAdmobNativeAd = false;
        Constant.isMaxNativeAd = true;
        assertEquals("0100", adSlot(intent));
        Constant.max_ad_native_id = "";
        assertEquals("0011", adSlot(intent));
        Constant.isMaxNativeAd = false;
        assertEquals("0001", adSlot(intent));
        // Stopping and restarting the screen must leave the banner container with exactly one
        // child.
        ViewGroup banner = Robolectric.buildActivity(ActivityProductDetail.class, intent).setup().stop().restart().get().findViewById(R.id.banner_max_ad_view_apd);
        assertEquals(1, banner.getChildCount());
        Constant.isMaxBannerAd = false;
        assertEquals("0000", adSlot(intent));
    }

    // 1 for each of the template, MAX native container, loading icon and banner that shows
    private static String adSlot(Intent intent) {
        ActivityProductDetail detail = open(intent);
        String shown = "";
        for (int id : new int[] {R.id.my_template_product_detail, R.id.native_ad_layout_product_detail, R.id.ic_load_ad, R.id.banner_max_ad_view_apd}) {
            shown += detail.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void theHomeArrowLeavesAndDropsTheShownNativeAd() throws Exception {
        ActivityProductDetail detail = open(detailIntent());
        // The home arrow finishes the screen and removes one native ad from the shared list.
        int ads = MyApplication.getInstance().nativeAdList.size();
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
        assertEquals(ads - 1, MyApplication.getInstance().nativeAdList.size());
    }
}
