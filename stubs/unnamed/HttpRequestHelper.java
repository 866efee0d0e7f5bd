package unnamed;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okio.Okio;

/** Stand-in for the JSON HTTP helper: one blocking request; cacheKey is not used. */
public final class HttpRequestHelper {
    public static void request(String url, String method, JSONObject body, PostCallback callback, int timeoutMs, String cacheKey) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            boolean ok = status / 100 == 2;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? null : Okio.buffer(Okio.source(in)).readUtf8();
            if (ok) {
                callback.onSuccess(text);
            } else {
                callback.onFailure(status, text, null);
            }
        } catch (IOException e) {
            callback.onFailure(-1, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
