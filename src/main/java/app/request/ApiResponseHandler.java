package app.request;

import app.util.AppPrefs;

/**
 * Keeps the district list ("yes") and the category list ("no") in the preferences, where the
 * advertisement tab's filters read them.
 */
public class ApiResponseHandler {

    public interface Listener {
    }

    public final Listener listener;

    public ApiResponseHandler(Listener listener) {
        this.listener = listener;
    }

    public void onResponse(String isDistrict, String body) {
        String key = "yes".equals(isDistrict) ? "districtdata" : "categorydata";
        AppPrefs.prefs.edit().putString(key, body).apply();
    }
}
