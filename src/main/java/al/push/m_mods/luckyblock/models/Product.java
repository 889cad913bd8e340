package al.push.m_mods.luckyblock.models;

/**
 * One mod as the content server lists it; Gson fills the fields from the JSON keys of the same names.
 */
public class Product {
    private long product_id;
    private String product_name, product_image, product_description, product_status;
    private String item_archive_file, item_gallery, size_archive_file;

    public long getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getProduct_status() {
        return product_status;
    }

    public String getItem_archive_file() {
        return item_archive_file;
    }

    public String getItem_gallery() {
        return item_gallery;
    }

    public String getSize_archive_file() {
        return size_archive_file;
    }
}
