package app.listener;

public interface DismissListener {

    /**
     * Callback function to perform action on dismiss.
     */
    void onDismiss();
}
