/*
 * Feeds the image slider. Each page is a bare ImageView created in code, and binding queues a
 * Volley image request that loads that item's URL into it. renewItems swaps in the caller's list
 * as given and redraws. The page count follows that list's size, zero before any items are set.
 */
package al.push.m_mods.luckyblock.adapters;

import al.push.m_mods.luckyblock.models.SliderItem;
import al.push.m_mods.luckyblock.utilities.Utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/** One slider page per item: its image, loaded from the item's url. */
public class SliderAdapterExample extends SliderViewAdapter<SliderViewAdapter.ViewHolder> {
    private final Context context;
    private List<SliderItem> mSliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new ImageView(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Utils.loadImage(mSliderItems.get(position).getImageUrl(), (ImageView) viewHolder.itemView);
    }
}
