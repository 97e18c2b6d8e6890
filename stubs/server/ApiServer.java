// Stand-in for the app's server (its sign-in, device and update service), on the JDK alone, state in memory.
// Start: java stubs/server/ApiServer.java [port] [latest version]   (defaults 8080 and 2.0)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    record User(String dbId, String stringId, String name, String password) {}

    static final List<User> users = new ArrayList<>();
    static final Map<String, User> boundUsers = new HashMap<>(); // device uuid -> user
    static final Map<String, String> deviceInfo = new HashMap<>(), tokens = new HashMap<>();
    static String latest;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        latest = args.length > 1 ? args[1] : "2.0";
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("listening on port " + port + ", latest version " + latest);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String device = exchange.getRequestHeaders().getFirst("uuid"), path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        String id = form.get("user_string_id"), answer = "{\"result\":\"true\"}", did;
        User user = boundUsers.get(device);
        List<User> named = users.stream().filter(u -> u.stringId.equals(id)).toList();
        switch (path) {
            case "/common/splash" -> {
                if (user == null) boundUsers.put(device, user = newUser(device, null, null));
                answer = answer(user);
                did = "device is user " + user.dbId;
            }
            case "/common/device_info" -> {
                deviceInfo.put(device, form.get("deviceInfor"));
                did = "kept " + deviceInfo.get(device);
            }
            case "/common/check_hard_update" -> {
                boolean older = older(form.get("current_version").split("\\."), latest.split("\\."));
                answer = "{\"result\":\"" + older + "\"}";
                did = form.get("current_version") + (older ? " is below " : " is not below ") + latest;
            }
            case "/user/get-count-user" -> {
                answer = "{\"result\":\"true\",\"count\":" + named.size() + "}";
                did = named.size() + " users " + id;
            }
            case "/user/login-client-user", "/user/name-login-client-user" -> {
                user = named.isEmpty() ? path.startsWith("/user/name") ? newUser(id, form.get("user_name"), form.get("password")) : null : named.get(0);
                boolean match = user != null && Objects.equals(user.password, form.get("password"));
                if (match) boundUsers.put(device, user);
                answer = match ? answer(user) : "{\"result\":\"false\"}";
                did = (match ? "logged in " : "refused ") + id;
            }
            case "/user/push-token" -> {
                tokens.put(device, form.get("token") + " of user " + form.get("user_db_id"));
                did = "kept token " + tokens.get(device);
            }
            case "/user/logout-client-user" -> did = boundUsers.remove(device) == null ? "no user was bound" : "unbound its user";
            default -> {
                answer = "{\"result\":\"false\"}";
                did = "no such route";
            }
        }
        System.out.println(path + " from " + device + ": " + did);
        byte[] bytes = answer.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static User newUser(String userStringId, String userName, String password) {
        User user = new User(String.valueOf(users.size() + 1), userStringId, userName, password);
        users.add(user);
        return user;
    }

    static String answer(User user) {
        return "{\"result\":\"true\",\"user_db_id\":\"" + user.dbId + "\",\"user_string_id\":\"" + user.stringId.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    /** Whether the dotted version a is below b, part by part. */
    static boolean older(String[] a, String[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }
}
