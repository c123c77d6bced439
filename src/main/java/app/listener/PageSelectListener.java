package app.listener;

public interface PageSelectListener {

    /**
     * Callback function to perform action on page selecting.
     */
    void onPageSelected(int position);
}
