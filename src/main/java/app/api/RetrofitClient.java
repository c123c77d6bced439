package app.api;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit retrofit = null;

    /**
     * The server the app talks to; the start and the tests point it at a local server before the
     * first call.
     */
    public static String baseUrl = "http://portal.example/manage/api/operation_v3/";

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();

        }
        return retrofit;
    }
}
