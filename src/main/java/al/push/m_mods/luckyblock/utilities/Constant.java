/*
 * Static, mutable switches and ad unit ids, read when ads are loaded or shown. Because they are
 * plain static fields, a change affects every later read in the process. That is how the tests
 * turn ad slots on and off, and why Screens restores them after each test.
 */
package al.push.m_mods.luckyblock.utilities;

/** Which ad slots are on, and their unit ids. AdMob is on and AppLovin MAX off by default. */
public class Constant {
    public static boolean isAdmobInterAd = true;
    public static boolean isAdmobInterInstallAd = true;
    public static boolean isAdmobInterBtnAd = true;
    public static boolean isAdmobNativeAd = true;
    public static boolean isMaxInterAd = false;
    public static boolean isMaxInterInstallAd = false;
    public static boolean isMaxInterBtnAd = false;
    public static boolean isMaxNativeAd = false;
    public static boolean isMaxBannerAd = false;

    public static String admob_inter_id = "admob-inter";
    public static String admob_inter_install_id = "admob-inter-install";
    public static String admob_inter_btn_id = "admob-inter-btn";
    public static String admob_native_id = "admob-native";
    public static String max_inter_id = "max-inter";
    public static String max_inter_install_id = "max-inter-install";
    public static String max_inter_btn_id = "max-inter-btn";
    public static String max_ad_native_id = "max-native";
    public static String max_banner_id = "max-banner";
}
