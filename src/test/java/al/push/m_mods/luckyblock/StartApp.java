package al.push.m_mods.luckyblock;

import al.push.m_mods.luckyblock.activities.ActivityProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): opens the list with a category's extras and prints its title and rows once they arrive. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Screens {

    @Test
    public void start() throws Exception {
        ActivityProduct activity = startList(System.getProperty("category_id", "1"), System.getProperty("category_name", "Lucky Blocks"));
        runUntil(() -> !rows(activity).isEmpty());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        texts(activity).forEach(row -> System.out.println("Row: " + row));
    }
}
