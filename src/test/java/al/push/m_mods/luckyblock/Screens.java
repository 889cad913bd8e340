/*
 * Shared helpers for the screen tests: starting the list screen with category extras, getting the
 * intent a row tap starts, advancing or polling the main looper, and reading every row by binding
 * it. After each test the Constant ad switches are restored to their defaults. They are static, so
 * any change would otherwise carry over into later tests.
 */
package al.push.m_mods.luckyblock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import al.push.m_mods.luckyblock.activities.ActivityProduct;
import al.push.m_mods.luckyblock.utilities.Constant;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;

/** Starts screens as the app does and reads them; the content stand-in must be up. */
public class Screens {

    @After
    public void defaultAds() {
        Constant.isAdmobInterAd = Constant.isAdmobInterInstallAd = Constant.isAdmobInterBtnAd = Constant.isAdmobNativeAd = true;
        Constant.isMaxInterAd = Constant.isMaxNativeAd = Constant.isMaxBannerAd = false;
        Constant.max_ad_native_id = "max-native";
    }

    static ActivityProduct startList(String categoryId, String categoryName) {
        Intent intent = new Intent().putExtra("category_id", categoryId).putExtra("category_name", categoryName);
        return Robolectric.buildActivity(ActivityProduct.class, intent).setup().get();
    }

    // What a tap on Lucky Block Track, the second row, starts
    static Intent detailIntent() throws InterruptedException {
        ActivityProduct list = startList("1", "Lucky Blocks");
        // Waits for at least two rows, because the fetch completes on Volley's threads.
        runUntil(() -> rows(list).size() > 1);
        rows(list).get(1).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks at most 200 times, 50 ms apart, which is about ten seconds of real time. The real
        // sleep lets Volley's threads finish, and idle(0) delivers their results on the main
        // looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static List<RecyclerView.ViewHolder> rows(ActivityProduct activity) {
        RecyclerView view = activity.findViewById(R.id.recycler_view_product);
        RecyclerView.Adapter adapter = view.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for every position instead of reading the laid-out
            // children, so rows that are off screen are read too.
            rows.add(adapter.createViewHolder(view, adapter.getItemViewType(i)));
            adapter.bindViewHolder(rows.get(i), i);
        }
        return rows;
    }

    static List<String> texts(ActivityProduct activity) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows(activity)) {
            TextView name = row.itemView.findViewById(R.id.product_name);
            // Product rows have a name view. Ad rows are TemplateViews, which are TextViews
            // themselves, so their own text is read.
            texts.add((name != null ? name : (TextView) row.itemView).getText().toString());
        }
        return texts;
    }
}
