package al.push.m_mods.luckyblock.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad's headline over its body, on a tint that sets it apart from the mods. */
public class TemplateView extends TextView {

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#FFF3C4"));
    }

    public void setStyles(NativeTemplateStyle styles) {
        // NativeTemplateStyle has no options, so there is nothing to apply
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
    }
}
