package al.push.m_mods.luckyblock.ads;

/** A TemplateView's look; one built with no options keeps the view's own. */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
