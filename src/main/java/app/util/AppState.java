package app.util;

/**
 * State shared by the tabs for the life of the process.
 */
public class AppState {
    /**
     * 1 while a tab makes its first load, when the loader shows; 2 once a swipe refresh reloads,
     * when only the refresh spinner shows.
     */
    public static int loadState;

    /**
     * Cleared by the update dialog's "later", so it is not offered again.
     */
    public static boolean showUpdatePrompt = true;

    public static boolean appStarted;
}
