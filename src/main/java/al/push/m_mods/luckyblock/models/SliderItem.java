package al.push.m_mods.luckyblock.models;

/** One page of the detail screen's slider: the url of its image. */
public class SliderItem {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
