package app.api;

import d.d.c.e_2;

import g.t;
import g.x;

import i.l;
import i.o;
import i.q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RetrofitClient {
    public static o retrofit = null;

    public static o getRetrofit() {
        if (retrofit == null) {
            x defaultClient = new x();
            ArrayList<Object> interceptors = new ArrayList<>(defaultClient.f);
            ArrayList<Object> networkInterceptors = new ArrayList<>(defaultClient.g_4);

            l platform = l.a;
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();

            converterFactories.add(new i.a_2());

            String baseUrl = "http://portal.example/manage/api/operation_v3/";
            q.a(baseUrl, "baseUrl == null");
            t baseUrlItem = t.c(baseUrl);
            if (baseUrlItem == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            q.a(baseUrlItem, "baseUrl == null");
            List<String> pathSegments = baseUrlItem.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlItem);
            }
            e_2 gson = new e_2();

            i.r.a.a_2 gsonFactory = new i.r.a.a_2(gson);
            q.a(gsonFactory, "factory == null");
            converterFactories.add(gsonFactory);


            if (baseUrlItem == null) {
                throw new IllegalStateException("Base URL required.");
            }

            x client = new x();

            Executor callbackExecutor = platform.a();

            ArrayList callAdapterFactories1 = new ArrayList<>(callAdapterFactories);
            callAdapterFactories1.add(platform.a(callbackExecutor));

            ArrayList converterFactories1 = new ArrayList<>(converterFactories);

            retrofit = new o(
                    client, baseUrlItem,
                    converterFactories1,
                    callAdapterFactories1,
                    callbackExecutor,
                    false);

        }
        return retrofit;
    }
}
