package app.util;

import app.model.GalleryImage;

import java.util.ArrayList;

/**
 * Hands a tab's images to the gallery dialog: the tab sets them before it opens the dialog.
 */
public class ImageDataStore {
    private static ImageDataStore instance;

    public ArrayList<GalleryImage> images = new ArrayList<>();
    public String title = "";
    public String categoryId = "";

    public static ImageDataStore getInstance() {
        if (instance == null) {
            instance = new ImageDataStore();
        }
        return instance;
    }

    public void setImages(ArrayList<GalleryImage> images) {
        this.images = images;
    }
}
