// RateThisApp stand-in (not served), from the app's calls: once the init Config's days and launches are reached,
// a rate dialog, one time.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
    private static Config sConfig;

    public static void init(Config config) {
        sConfig = config;
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1);
        if (!prefs.contains("first_launch")) editor.putLong("first_launch", System.currentTimeMillis());
        editor.apply();
    }

    public static void showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong("first_launch", System.currentTimeMillis())) / 86400000L;
        if (sConfig == null || prefs.getBoolean("shown", false) || days < sConfig.days || prefs.getInt("launches", 0) < sConfig.launches) {
            return;
        }
        // The dialog is marked shown as it opens, so either button ends it for good, unlike the
        // library, whose dialog also offers a Later button that asks again.
        prefs.edit().putBoolean("shown", true).apply();
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate now", (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))))
                .setNegativeButton("No, thanks", null)
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_this_app", Context.MODE_PRIVATE);
    }

    public static class Config {
        private final int days, launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }
}
