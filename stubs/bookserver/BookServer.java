package bookserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the book server that dalravia.net.HttpTask talks to: a small HTTP server on
 * loopback that keeps its accounts, gifts and verification codes in memory.
 * Start: java stubs/bookserver/BookServer.java PORT
 * POST /send (phone): issues a random 6-digit code, returned as data.num.
 * POST /giftBook (phone, type, bookcode, password): type "1" gifts the book to an existing account,
 * type "2" creates the account with password and gifts the book.
 */
public class BookServer {
    private final Map<String, String> accounts = new HashMap<>();
    private final Set<String> gifts = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public BookServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/send", exchange -> reply(exchange, send(form(exchange))));
        server.createContext("/giftBook", exchange -> reply(exchange, giftBook(form(exchange))));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new BookServer(Integer.parseInt(args[0]));
        System.out.println("book server on http://localhost:" + args[0]);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last code sent to phone, as the phone's owner would read it. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String send(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (phone.isEmpty()) {
            return json(0, "10001001", "手机号不能为空", null);
        }
        String num = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, num);
        return json(1, "0", "验证码已发送", "{\"num\":\"" + num + "\"}");
    }

    private synchronized String giftBook(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (form.getOrDefault("type", "").equals("2")) {
            accounts.put(phone, form.getOrDefault("password", ""));
        } else if (!accounts.containsKey(phone)) {
            return json(0, "10001008", "账号未注册", null);
        }
        if (!gifts.add(phone + "/" + form.getOrDefault("bookcode", ""))) {
            return json(0, "10002005", "已领取过该书", null);
        }
        return json(1, "0", "领取成功", null);
    }

    private static String json(int status, String code, String message, String data) {
        return "{\"status\":" + status + ",\"code\":\"" + code + "\",\"message\":\"" + message + "\""
                + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
