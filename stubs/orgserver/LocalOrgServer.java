// Stand-in for the Salesforce org the app signs in to and syncs with (see README, stubs): a small HTTP
// server on 127.0.0.1 that keeps the org's users and records in memory, seeded from a JSON file
// (org.json beside this file describes the format), and answers the app's calls.
package orgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LocalOrgServer {
    private final HttpServer server;
    private final String orgId;
    private final JSONArray users;
    /** Records per SObject type, each a JSON object with at least "Id". */
    final Map<String, JSONArray> records = new HashMap<>();
    /** Issued access tokens and the user id each belongs to. */
    private final Map<String, String> tokens = new HashMap<>();

    private LocalOrgServer(int port, JSONObject seed) throws IOException, JSONException {
        orgId = seed.getString("orgId");
        users = seed.getJSONArray("users");
        JSONObject seeded = seed.optJSONObject("records");
        if (seeded != null) {
            for (java.util.Iterator<String> it = seeded.keys(); it.hasNext(); ) {
                String type = it.next();
                records.put(type, seeded.getJSONArray(type));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on [port] with the org described by [seed] (the format of org.json). */
    public static LocalOrgServer start(int port, InputStream seed) throws IOException, JSONException {
        String text = new String(seed.readAllBytes(), StandardCharsets.UTF_8);
        LocalOrgServer org = new LocalOrgServer(port, new JSONObject(text));
        org.server.start();
        return org;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/services/oauth2/token") && exchange.getRequestMethod().equals("POST")) {
                token(exchange, form(body));
                return;
            }
            String userId = tokens.get(bearer(exchange));
            if (userId == null) {
                send(exchange, 401, new JSONArray().put(error("INVALID_SESSION_ID", "Session expired or invalid")));
            } else if (path.startsWith("/id/")) {
                send(exchange, 200, identity(user(userId)));
            } else {
                send(exchange, 404, new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")));
            }
        } catch (Exception e) {
            send(exchange, 500, new JSONArray().put(error("UNKNOWN_EXCEPTION", String.valueOf(e))));
        }
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        JSONObject user = null;
        if ("password".equals(form.get("grant_type"))) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject candidate = users.getJSONObject(i);
                if (candidate.getString("Username").equals(form.get("username"))
                        && candidate.getString("Password").equals(form.get("password"))) {
                    user = candidate;
                }
            }
        }
        if (user == null) {
            send(exchange, 400, new JSONObject().put("error", "invalid_grant")
                    .put("error_description", "authentication failure"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("Id"));
        send(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "Bearer")
                .put("instance_url", baseUrl())
                .put("id", baseUrl() + "/id/" + orgId + "/" + user.getString("Id")));
    }

    private JSONObject identity(JSONObject user) throws JSONException {
        JSONObject attributes = new JSONObject();
        if (user.has("IndividualId")) attributes.put("individualid", user.getString("IndividualId"));
        return new JSONObject().put("user_id", user.getString("Id")).put("organization_id", orgId)
                .put("username", user.getString("Username")).put("email", user.optString("Email"))
                .put("display_name", user.optString("Name")).put("custom_attributes", attributes);
    }

    private JSONObject user(String id) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("Id").equals(id)) return users.getJSONObject(i);
        }
        throw new JSONException("no user " + id);
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static JSONObject error(String code, String message) {
        try {
            return new JSONObject().put("errorCode", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange exchange, int code, Object json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
