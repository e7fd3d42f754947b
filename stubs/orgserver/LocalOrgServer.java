// Stand-in for the Salesforce org the app signs in to and syncs with (see README, stubs): a small HTTP
// server on 127.0.0.1 that keeps the org's users and records in memory, seeded from a JSON file, and
// answers the app's calls: sign-in (/services/oauth2/token, /id/...), SOQL queries
// (/services/data/vNN.N/query?q=...), create (POST .../sobjects/Type), update (PATCH, or POST with
// _HttpMethod=PATCH, .../sobjects/Type/Id), delete (DELETE .../sobjects/Type/Id) and file upload (a
// created ContentVersion gets its ContentDocument, dated as the version or now, and a link to FirstPublishLocationId),
// and a file's download (GET .../sobjects/ContentVersion/Id/VersionData: the version's bytes). It also stands for the
// app-upgrade service (the setting appupgrade_base_url points here): GET /api/v1/versions/check answers whether a
// newer version of the app is out, from the seed's "appVersions".
//
// Seed format (org.json):
//   {"orgId": "00D...",
//    "users":   [{"Id", "Username", "Password", "Name", "Email", "IndividualId"}],
//    "records": {"Type": [{"Id": "...", field: value, relation__r: {field: value}, ...}], ...},
//    "required": {"Type": ["Field__c", ...]},
//    "appVersions": {"android": {"version": "3.0.12", "force_update": false, "message": "..."}},
//    "describe": {"Type": {"fields": [{"name", "type", "picklistValues": [{"label", "value"}]}]}}}
// Records are kept per object type as given; a query returns the selected fields (dotted paths reach
// into the nested relationship objects) with "attributes" {type, url}. "required" names the fields a
// create must carry; a create without them, like a call on an unknown record, gets Salesforce's error
// answer: a JSON array of {errorCode, message, fields}. GET .../sobjects/Type/describe answers the seed's
// "describe" of that type (its fields and their pick lists).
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class LocalOrgServer {
    private final HttpServer server;
    private final String orgId;
    private final JSONArray users;
    /** Records per SObject type, each a JSON object with at least "Id". */
    final Map<String, JSONArray> records = new HashMap<>();
    /** Issued access tokens and the user id each belongs to. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Fields each object's create must carry. */
    private final JSONObject required;
    /** The latest version of the app per platform, for the upgrade service's version check. */
    private final JSONObject appVersions;
    /** The describe answer per object type. */
    private final JSONObject describe;
    private int nextId = 1;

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
        required = seed.optJSONObject("required") != null ? seed.getJSONObject("required") : new JSONObject();
        appVersions = seed.optJSONObject("appVersions") != null ? seed.getJSONObject("appVersions") : new JSONObject();
        describe = seed.optJSONObject("describe") != null ? seed.getJSONObject("describe") : new JSONObject();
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
            if (path.equals("/api/v1/versions/check")) {
                send(exchange, 200, versionCheck(form(exchange.getRequestURI().getRawQuery())));
                return;
            }
            String userId = tokens.get(bearer(exchange));
            if (userId == null) {
                send(exchange, 401, new JSONArray().put(error("INVALID_SESSION_ID", "Session expired or invalid")));
            } else if (path.startsWith("/id/")) {
                send(exchange, 200, identity(user(userId)));
            } else if (path.matches("/services/data/v[0-9.]+/query/?")) {
                send(exchange, 200, query(form(exchange.getRequestURI().getRawQuery()).get("q")));
            } else if (path.matches("/services/data/v[0-9.]+/sobjects/.+")) {
                String[] parts = path.substring(path.indexOf("/sobjects/") + 10).split("/");
                String query = exchange.getRequestURI().getRawQuery();
                String method = query != null && query.contains("_HttpMethod=PATCH") ? "PATCH" : exchange.getRequestMethod();
                if (parts.length > 1 && parts[1].equals("describe") && describe.has(parts[0])) {
                    send(exchange, 200, new JSONObject(describe.getJSONObject(parts[0]).toString()).put("name", parts[0]));
                    return;
                }
                if (parts.length > 2 && parts[0].equals("ContentVersion") && parts[2].equals("VersionData")) {
                    versionData(exchange, parts[1]);
                    return;
                }
                sobject(exchange, method, parts[0], parts.length > 1 ? parts[1] : null, body);
            } else {
                send(exchange, 404, new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")));
            }
        } catch (Exception e) {
            send(exchange, 500, new JSONArray().put(error("UNKNOWN_EXCEPTION", String.valueOf(e))));
        }
    }

    /**
     * The upgrade service's answer for the app_version of a platform: found when the seeded latest version is
     * newer, with whether the upgrade is forced and the message to show.
     */
    private JSONObject versionCheck(Map<String, String> params) throws JSONException {
        JSONObject latest = appVersions.optJSONObject(String.valueOf(params.get("platform")));
        boolean found = latest != null && compareVersions(latest.getString("version"), String.valueOf(params.get("app_version"))) > 0;
        JSONObject answer = new JSONObject().put("found", found);
        if (found) {
            answer.put("force_update", latest.optBoolean("force_update")).put("message", latest.optString("message"));
        }
        return answer;
    }

    /** Compares dotted version numbers part by part ("3.0.12" is newer than "3.0.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? versionPart(x[i]) : 0;
            int q = i < y.length ? versionPart(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Create, update or delete one record. */
    private void sobject(HttpExchange exchange, String method, String type, String id, String body) throws IOException, JSONException {
        JSONArray list = records.get(type);
        if (method.equals("POST") && id == null) {
            // Field names are not checked against the type, so any key is stored; Salesforce
            // rejects a field the object does not define with INVALID_FIELD. Only the seed's
            // "required" list is enforced.
            JSONObject fields = new JSONObject(body.isEmpty() ? "{}" : body);
            JSONArray needed = required.optJSONArray(type);
            List<String> missing = new ArrayList<>();
            for (int i = 0; needed != null && i < needed.length(); i++) {
                String field = needed.getString(i);
                if (fields.isNull(field) || fields.optString(field).isEmpty()) missing.add(field);
            }
            if (!missing.isEmpty()) {
                send(exchange, 400, new JSONArray().put(error("REQUIRED_FIELD_MISSING", "Required fields are missing: " + missing)
                        .put("fields", new JSONArray(missing))));
                return;
            }
            String newId = create(type, fields);
            send(exchange, 201, new JSONObject().put("id", newId).put("success", true).put("errors", new JSONArray()));
            return;
        }
        JSONObject record = id == null || list == null ? null : find(list, id);
        if (record == null) {
            send(exchange, 404, new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")));
        } else if (method.equals("PATCH")) {
            JSONObject fields = new JSONObject(body);
            for (java.util.Iterator<String> it = fields.keys(); it.hasNext(); ) {
                String key = it.next();
                record.put(key, fields.get(key));
            }
            record.put("LastModifiedDate", now());
            sendEmpty(exchange);
        } else if (method.equals("DELETE")) {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("Id").equals(id)) list.remove(i);
            }
            sendEmpty(exchange);
        } else if (method.equals("GET")) {
            send(exchange, 200, withAttributes(type, record));
        } else {
            send(exchange, 405, new JSONArray().put(error("METHOD_NOT_ALLOWED", method)));
        }
    }

    /** Sends a file's bytes: the VersionData (base64, as the upload carried it) of the ContentVersion with that id. */
    private void versionData(HttpExchange exchange, String id) throws IOException, JSONException {
        JSONArray list = records.get("ContentVersion");
        JSONObject version = list == null ? null : find(list, id);
        if (version == null || !version.has("VersionData")) {
            send(exchange, 404, new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")));
            return;
        }
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(version.getString("VersionData"));
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Stores a new record of type and returns its id. A ContentVersion (an uploaded file) gets its document. */
    private String create(String type, JSONObject fields) throws JSONException {
        // Ids here are 15 characters: "a", two hex digits from the type's hash and a 12-digit
        // counter. Salesforce's REST API returns 18-character ids and accepts either form. Because
        // find compares ids exactly, an 18-character id sent to this server never matches.
        String id = String.format(Locale.US, "a%02X%012d", Math.abs(type.hashCode()) % 256, nextId++);
        fields.put("Id", id).put("CreatedDate", now()).put("LastModifiedDate", now());
        if (type.equals("ContentVersion") && !fields.has("ContentDocumentId")) {
            String documentId = create("ContentDocument", new JSONObject().put("Title", fields.optString("Title"))
                    .put("FileExtension", fields.optString("PathOnClient").replaceAll(".*\\.", ""))
                    .put("LatestPublishedVersionId", id).put("ContentModifiedDate", fields.optString("ContentModifiedDate", now())));
            fields.put("ContentDocumentId", documentId);
            if (fields.has("FirstPublishLocationId")) {
                create("ContentDocumentLink", new JSONObject().put("ContentDocumentId", documentId)
                        .put("LinkedEntityId", fields.getString("FirstPublishLocationId")));
            }
        }
        JSONArray list = records.get(type);
        if (list == null) records.put(type, list = new JSONArray());
        list.put(fields);
        return id;
    }

    /** Answers a SOQL query: SELECT fields FROM Type [WHERE condition] [ORDER BY field [ASC|DESC]] [LIMIT n]. */
    private JSONObject query(String soql) throws JSONException {
        Soql q = new Soql(soql);
        // Any type name is accepted, and a type with no stored records gives an empty result.
        // Salesforce rejects an object type that does not exist with INVALID_TYPE.
        JSONArray list = records.get(q.type);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            if (q.where == null || q.matches(list.getJSONObject(i))) rows.add(list.getJSONObject(i));
        }
        // Rows sort by the string form of the value, so numbers sort as text ("10" before "9") and
        // a missing value sorts as the word "null". Salesforce orders numbers by value and puts
        // nulls first in ascending order. Only the first ORDER BY field is read.
        if (q.orderBy != null) {
            rows.sort((a, b) -> {
                int c = String.valueOf(Soql.value(a, q.orderBy)).compareTo(String.valueOf(Soql.value(b, q.orderBy)));
                return q.descending ? -c : c;
            });
        }
        // Anything after LIMIT n, such as OFFSET, is never applied; Salesforce skips the OFFSET
        // rows.
        if (q.limit >= 0 && rows.size() > q.limit) rows = rows.subList(0, q.limit);
        JSONArray result = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject out = new JSONObject().put("attributes", attributes(q.type, row.getString("Id")));
            for (String field : q.fields) select(row, out, field);
            result.put(out);
        }
        // "done" is always true and every matching row comes in this one answer, with no
        // nextRecordsUrl. Salesforce splits large results into batches.
        return new JSONObject().put("totalSize", result.length()).put("done", true).put("records", result);
    }

    /**
     * Copies the dotted field path from row to out, keeping the nesting of relationship objects. A relationship
     * the row does not hold nested is followed through its lookup field (X__r through X__c, RecordType through
     * RecordTypeId) to the stored record with that id, as the org does for the records the app creates.
     */
    private void select(JSONObject row, JSONObject out, String field) throws JSONException {
        int dot = field.indexOf('.');
        if (dot < 0) {
            // A field the record lacks comes back as null whatever its name. Salesforce instead
            // fails the whole query with INVALID_FIELD when a field is not defined on the type.
            out.put(field, row.has(field) ? row.get(field) : JSONObject.NULL);
            return;
        }
        String relation = field.substring(0, dot);
        JSONObject nested = row.optJSONObject(relation);
        if (nested == null) nested = lookup(row.optString(relation.endsWith("__r") ? relation.replaceAll("__r$", "__c") : relation + "Id"));
        if (nested == null) {
            if (!out.has(relation)) out.put(relation, JSONObject.NULL);
            return;
        }
        JSONObject target = out.optJSONObject(relation);
        if (target == null) out.put(relation, target = new JSONObject());
        select(nested, target, field.substring(dot + 1));
    }

    /** The stored record of any type with this id, or null. */
    private JSONObject lookup(String id) throws JSONException {
        if (id.isEmpty()) return null;
        for (JSONArray list : records.values()) {
            JSONObject record = find(list, id);
            if (record != null) return record;
        }
        return null;
    }

    private JSONObject withAttributes(String type, JSONObject record) throws JSONException {
        return new JSONObject(record.toString()).put("attributes", attributes(type, record.getString("Id")));
    }

    private static JSONObject attributes(String type, String id) throws JSONException {
        // The url always names v60.0, whatever version the request path carried; Salesforce builds
        // it from the API version of the request.
        return new JSONObject().put("type", type).put("url", "/services/data/v60.0/sobjects/" + type + "/" + id);
    }

    private static JSONObject find(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("Id").equals(id)) return list.getJSONObject(i);
        }
        return null;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A parsed SOQL query and its WHERE condition, evaluated against stored records. */
    static final class Soql {
        final List<String> fields = new ArrayList<>();
        String type;
        List<String> where;
        String orderBy;
        boolean descending;
        int limit = -1;
        private int pos;

        Soql(String soql) {
            List<String> tokens = tokens(soql);
            int i = 1;
            while (!tokens.get(i).equalsIgnoreCase("FROM")) {
                if (!tokens.get(i).equals(",")) fields.add(tokens.get(i));
                i++;
            }
            type = tokens.get(++i);
            i++;
            if (i < tokens.size() && tokens.get(i).equalsIgnoreCase("WHERE")) {
                int start = ++i;
                while (i < tokens.size() && !tokens.get(i).equalsIgnoreCase("ORDER") && !tokens.get(i).equalsIgnoreCase("LIMIT")) i++;
                where = tokens.subList(start, i);
            }
            if (i < tokens.size() && tokens.get(i).equalsIgnoreCase("ORDER")) {
                orderBy = tokens.get(i + 2);
                i += 3;
                if (i < tokens.size() && (tokens.get(i).equalsIgnoreCase("ASC") || tokens.get(i).equalsIgnoreCase("DESC"))) {
                    descending = tokens.get(i++).equalsIgnoreCase("DESC");
                }
            }
            if (i < tokens.size() && tokens.get(i).equalsIgnoreCase("LIMIT")) limit = Integer.parseInt(tokens.get(i + 1));
        }

        boolean matches(JSONObject row) {
            pos = 0;
            return or(row);
        }

        private boolean or(JSONObject row) {
            boolean result = and(row);
            while (pos < where.size() && where.get(pos).equalsIgnoreCase("OR")) {
                pos++;
                result = and(row) | result;
            }
            return result;
        }

        private boolean and(JSONObject row) {
            boolean result = not(row);
            while (pos < where.size() && where.get(pos).equalsIgnoreCase("AND")) {
                pos++;
                result = not(row) & result;
            }
            return result;
        }

        private boolean not(JSONObject row) {
            if (where.get(pos).equalsIgnoreCase("NOT")) {
                pos++;
                return !not(row);
            }
            if (where.get(pos).equals("(")) {
                pos++;
                boolean result = or(row);
                pos++; // ")"
                return result;
            }
            Object left = value(row, where.get(pos++));
            String op = where.get(pos++);
            if (op.equalsIgnoreCase("NOT")) {
                pos++; // IN
                return !in(left);
            }
            if (op.equalsIgnoreCase("IN")) return in(left);
            String right = where.get(pos++);
            if (op.equalsIgnoreCase("LIKE")) {
                String regex = literal(right).toString().replace("%", ".*").replace("_", ".");
                return left != null && String.valueOf(left).toLowerCase(Locale.ROOT).matches(regex.toLowerCase(Locale.ROOT));
            }
            int c = compare(left, literal(right));
            switch (op) {
                case "=": return c == 0;
                case "!=": case "<>": return c != 0;
                case "<": return left != null && c < 0;
                case "<=": return left != null && c <= 0;
                case ">": return left != null && c > 0;
                default: return left != null && c >= 0;
            }
        }

        private boolean in(Object left) {
            pos++; // "("
            boolean found = false;
            while (!where.get(pos).equals(")")) {
                if (!where.get(pos).equals(",") && compare(left, literal(where.get(pos))) == 0) found = true;
                pos++;
            }
            pos++;
            return found;
        }

        private static int compare(Object left, Object right) {
            if (left == null || right == null) return left == right ? 0 : 1;
            if (left instanceof Number && right instanceof Number) {
                return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
            }
            return String.valueOf(left).compareTo(String.valueOf(right));
        }

        private static Object literal(String token) {
            if (token.startsWith("'")) return token.substring(1, token.length() - 1).replace("\\'", "'");
            if (token.equalsIgnoreCase("null")) return null;
            if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) return token.toLowerCase(Locale.ROOT);
            if (token.matches("-?[0-9]+(\\.[0-9]+)?")) return Double.valueOf(token);
            return token;
        }

        /** The value at the dotted field path of row, null when missing; booleans as "true"/"false". */
        static Object value(JSONObject row, String field) {
            Object node = row;
            for (String part : field.split("\\.")) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
            if (node == JSONObject.NULL) return null;
            if (node instanceof Boolean) return node.toString();
            return node;
        }

        private static List<String> tokens(String soql) {
            List<String> tokens = new ArrayList<>();
            int i = 0;
            while (i < soql.length()) {
                char c = soql.charAt(i);
                if (Character.isWhitespace(c)) {
                    i++;
                } else if (c == '\'') {
                    int j = i + 1;
                    while (soql.charAt(j) != '\'' || soql.charAt(j - 1) == '\\') j++;
                    tokens.add(soql.substring(i, j + 1));
                    i = j + 1;
                } else if ("(),".indexOf(c) >= 0) {
                    tokens.add(String.valueOf(c));
                    i++;
                } else if ("=<>!".indexOf(c) >= 0) {
                    int j = i + 1;
                    while (j < soql.length() && "=<>".indexOf(soql.charAt(j)) >= 0) j++;
                    tokens.add(soql.substring(i, j));
                    i = j;
                } else {
                    int j = i;
                    while (j < soql.length() && !Character.isWhitespace(soql.charAt(j)) && "(),=<>!'".indexOf(soql.charAt(j)) < 0) j++;
                    tokens.add(soql.substring(i, j));
                    i = j;
                }
            }
            return tokens;
        }
    }

    /**
     * Only grant_type=password signs in here, and client_id, client_secret and any other form
     * fields are ignored; Salesforce's username-password flow also requires the connected app's
     * client_id and client_secret. Any other grant, refresh_token included, gets invalid_grant
     * here, and issued tokens never expire.
     */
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
        if (body == null) return values;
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

    static void sendEmpty(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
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
