/*
 * Binds a mixed list in which NativeAd objects become TemplateView rows and every other object is
 * cast to Product and shown as an inflated row with name and image. A tap looks up a second list,
 * set through setProductList, at the same position. That list therefore has to line up index for
 * index with the mixed one. The list screen's tests show it holding null where the ads sit.
 */
package al.push.m_mods.luckyblock.adapters;

import al.push.m_mods.luckyblock.R;
import al.push.m_mods.luckyblock.ads.TemplateView;
import al.push.m_mods.luckyblock.models.Product;
import al.push.m_mods.luckyblock.utilities.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

/** Draws the objects: a Product as a row, a NativeAd as an ad row; a tap hands on the product list's item at that index. */
public class RecyclerAdapterProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PRODUCT = 0, VIEW_TYPE_AD = 1;
    private final Context context;
    private final ContactsAdapterListener listener;
    private List<Product> productList = new ArrayList<>();
    private List<Object> objects = new ArrayList<>();

    public interface ContactsAdapterListener {
        void onContactSelected(Product product);
    }

    public RecyclerAdapterProduct(Context context, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    public void setObject(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a NativeAd counts as an ad. Anything else is treated as a product and has to be
        // one, or the cast in onBindViewHolder fails.
        return objects.get(position) instanceof NativeAd ? VIEW_TYPE_AD : VIEW_TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == VIEW_TYPE_AD ? new TemplateView(context)
                : LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            ((TemplateView) holder.itemView).setNativeAd((NativeAd) objects.get(position));
            return;
        }
        Product product = (Product) objects.get(position);
        ((TextView) holder.itemView.findViewById(R.id.product_name)).setText(product.getProduct_name());
        Utils.loadImage("https://content.example//upload/product/" + product.getProduct_image(), holder.itemView.findViewById(R.id.product_image));
        // The position is captured at bind time and looked up in productList, not in objects,
        // which is why the two lists must share indexes.
        holder.itemView.setOnClickListener(v -> listener.onContactSelected(productList.get(position)));
    }
}
