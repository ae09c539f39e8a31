/*
 * Sends form-encoded POST requests to the book server and hands each reply to an RxJava
 * subscriber. post builds a deferred Observable that encodes name/value pairs, writes them, and
 * reads the whole reply as UTF-8 text. deliver turns any failure into a single null item, runs the
 * request on the io scheduler and posts the result to the main looper. send additionally parses
 * the text into Yanzhengma with Gson, while giftBook passes the raw JSON on. The server address is
 * read once, in the constructor.
 */
package dalravia.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import dalravia.net.messageevent.Yanzhengma;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import utils.AppUtils;

/**
 * Requests to the book server, whose address is the BOOK_SERVER meta-data entry. Each request
 * runs off the main thread; the reply reaches the subscriber on the main thread, or null when the
 * request failed.
 */
public class HttpTask {
    /**
     * Null when the meta-data entry is missing; new URL("null/send") then throws inside the
     * callable, so the subscriber receives null.
     */
    private final String server;

    public HttpTask(Context context) {
        server = AppUtils.getAppMetaData(context, "BOOK_SERVER");
    }

    /** Gifts the book series bookcode to phone; type "1" for a known account, "2" registers it with password. */
    public void giftBook(String phone, String platform, String type, String bookcode, String password,
                         Subscriber<String> subscriber) {
        deliver(post("/giftBook", "phone", phone, "platform", platform, "type", type,
                "bookcode", bookcode, "password", password), subscriber);
    }

    /** Asks the server to send a verification code to phone. */
    public void send(String phone, Subscriber<Yanzhengma> subscriber) {
        // The map sits upstream of deliver's onErrorReturn, so a Gson parse error also reaches the
        // subscriber as null.
        deliver(post("/send", "phone", phone)
                .map(body -> new Gson().fromJson(body, Yanzhengma.class)), subscriber);
    }

    private static <T> void deliver(Observable<T> request, Subscriber<T> subscriber) {
        // Placed first, onErrorReturn turns a network, HTTP or parse error into one null onNext
        // followed by completion, so onError never fires for these and subscribers must check for
        // null.
        request.onErrorReturn(e -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(subscriber);
    }

    /**
     * Names sit at even indices and values at odd ones, and only values are encoded. For example,
     * ("phone", "13800000001", "type", null) becomes "phone=13800000001&type=". An odd count
     * throws inside the callable, which surfaces as null.
     */
    private Observable<String> post(String path, String... params) {
        // Nothing is sent until subscription, and each subscription sends the request again.
        return Observable.fromCallable(() -> {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                if (form.length() > 0) form.append('&');
                String value = params[i + 1] == null ? "" : params[i + 1];
                form.append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            connection.setRequestMethod("POST");
            // Required before getOutputStream can be called; the body is fully written before the
            // reply is read.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws an IOException for status 400 and above, so error replies also
            // end up as null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                // Decoded as UTF-8 whatever the reply's Content-Type says.
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        });
    }
}
