/* Stand-in for the maker's HTTP client: a form POST off the main thread, its callbacks posted back to it. */
package com.fenrorex.model.common.http.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrorex.model.common.http.callback.decorate.HttpCallBackDecorate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequestClient {
    private static final HttpRequestClient INSTANCE = new HttpRequestClient();

    public static HttpRequestClient getInstance() {
        return INSTANCE;
    }

    public void httpPost(Context context, String url, Map<String, String> params, HttpCallBackDecorate callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        callBack.onBefore();
        new Thread(() -> {
            String text;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        String body = text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        main.post(() -> callBack.onSuccess(body));
                    }
                } else {
                    String message = text = status + " " + connection.getResponseMessage();
                    main.post(() -> callBack.onFail(message));
                }
            } catch (IOException e) {
                String message = text = e.toString();
                main.post(() -> callBack.onError(message));
            }
            String after = text;
            main.post(() -> callBack.onAfter(after));
        }).start();
    }
}
