/*
 * Turns a finished get_district_or_category call into a handler call. On a 2xx answer it reads the
 * body as text, recovers the is_district field from the form the request sent, and passes both to
 * ApiResponseHandler.onResponse. HTTP errors, read failures and transport failures are only logged
 * under the tag DistrictOrCategory.
 */
package app.request;

import app.util.AppUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of get_district_or_category: hands the body, with the is_district value the request
 * sent, to the handler.
 */
public class ApiCallback implements Callback<ResponseBody> {

    public final ApiResponseHandler handler;

    public ApiCallback(ApiResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // The cast needs the call to have sent a form-encoded body; body().string() reads
                // the whole answer and can throw the IOException caught below.
                handler.onResponse(isDistrict((FormBody) call.request().body()), response.body().string());
            } else {
                // A non-2xx answer never reaches the handler, so nothing is stored for it.
                AppUtils.logError("DistrictOrCategory", "HTTP " + response.code());
            }
        } catch (IOException e) {
            AppUtils.logError("DistrictOrCategory", e.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppUtils.logError("DistrictOrCategory", t.toString());
    }

    /**
     * Returns the first is_district value in the form, or an empty string when the field is
     * absent; ApiResponseHandler treats anything but "yes" as the category list.
     */
    public static String isDistrict(FormBody form) {
        for (int i = 0; i < form.size(); i++) {
            if (form.name(i).equals("is_district")) {
                return form.value(i);
            }
        }
        return "";
    }
}
