/*
 * Posts a form of fields to list_image and reports through a four-step ResponseCallback. onStart
 * runs at once on the calling thread. Then onSuccess or onError, followed by onFinish, run
 * together in one task posted to the main looper. A 2xx answer whose body reads as text counts as
 * success; a non-2xx status, a failed read or a transport failure becomes an error message.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;

import app.api.ApiService;
import app.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a tab's fields to list_image and reports back on the main thread.
 */
public class ApiRequest {

    public interface ResponseCallback {
        void onStart();

        void onSuccess(String body);

        void onError(String message);

        void onFinish();
    }

    public final ResponseCallback callback;
    /**
     * Bound to the main looper when the request object is built, so deliver's task runs there
     * whatever thread Retrofit calls back on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void execute(HashMap<String, String> params) {
        callback.onStart();
        // A fresh service is created from RetrofitClient on every execute.
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        service.listImage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(response.body().string(), null);
                    } else {
                        // For code 500 with reason Server Error this gives "HTTP 500 Server
                        // Error", the text the tests expect in the snackbar.
                        deliver(null, "HTTP " + response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    deliver(null, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deliver(null, t.getMessage());
            }
        });
    }

    /**
     * A null error hands body to onSuccess; onFinish follows either way.
     */
    public final void deliver(final String body, final String error) {
        // Posting rather than calling keeps every callback step on the main thread; a test sees
        // the result only after it idles the main looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(error);
                }
                callback.onFinish();
            }
        });
    }
}
