package app.listener;

/**
 * An interface to listen gallery events.
 */
public interface GalleryListener {

    /**
     * Callback function to listen page change event.
     *
     * @param position new position of the currently opened page of the <code>ViewPager</code>.
     */
    void onPageChanged(int position);

    /**
     * Callback function to perform action when the download button is clicked.
     *
     * @param path Image Path
     */
    void onDownload(String path);

    /**
     * Callback function to perform action when the whatsapp sharing button is clicked.
     *
     * @param position position of the currently opened page of the <code>ViewPager</code>.
     */
    void onWhatsappShare(int position);

    /**
     * Callback function to perform action when the share button is clicked.
     *
     * @param position position of the currently opened page of the <code>ViewPager</code>.
     */
    void onShare(int position);
}
