/*
 * Stand-in for the networking library's request queue (not served by any registry here). It
 * downloads with OkHttp off the main thread and calls the request's listener on the main thread.
 */
package d.b.e;

import android.os.Handler;
import android.os.Looper;

import d.b.a.e_2;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class a_2 {

    private static a_2 queue;

    public final OkHttpClient client = new OkHttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static a_2 a() {
        if (queue == null) {
            queue = new a_2();
        }
        return queue;
    }

    public void a(final e_2 request) {
        final Request httpRequest;
        try {
            httpRequest = new Request.Builder().url(request.url).build();
        } catch (IllegalArgumentException e) {
            fail(request, e);
            return;
        }
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Written under a temporary name first, so a broken transfer leaves no partial file.
                File part = new File(request.dirPath, request.fileName + ".part");
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                        sink.writeAll(r.body().source());
                    }
                    if (!part.renameTo(new File(request.dirPath, request.fileName))) {
                        throw new IOException("cannot save " + request.fileName);
                    }
                } catch (IOException e) {
                    part.delete();
                    fail(request, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.F.a();
                    }
                });
            }
        });
    }

    private void fail(final e_2 request, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.F.a(new d.b.c.a_2(e.getMessage(), e));
            }
        });
    }
}
