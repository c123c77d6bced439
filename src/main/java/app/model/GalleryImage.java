package app.model;

/**
 * One image row of a list_image response.
 */
public class GalleryImage {
    public String date;
    public String imageUrl;
    public String customText;
    public String customUrl;
    public String templeName;
}
