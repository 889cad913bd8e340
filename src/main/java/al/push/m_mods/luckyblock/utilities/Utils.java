/*
 * Two helpers: a connectivity check, and an image loader that queues a Volley ImageRequest on the
 * shared queue.
 */
package al.push.m_mods.luckyblock.utilities;

import al.push.m_mods.luckyblock.activities.MyApplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the info is null, so the result is false.
        return info != null && info.isConnected();
    }

    public static void loadImage(String url, ImageView view) {
        // Zero maximum width and height mean no downscaling. RGB_565 drops alpha and uses two
        // bytes per pixel. With a null error listener, a failed load leaves the view as it was.
        MyApplication.getInstance().addToRequestQueue(new ImageRequest(url, view::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }
}
