package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the account API (ApiClient.BASE_URL), served through {@link LocalServer#handle}. It
 * keeps its servers, accounts and sessions in a JSON file and answers as the app builds and parses
 * the requests. The app's JSON keys and API paths are hidden strings, handed back as "": every
 * request comes to the same path and its body keeps one field (the last the app put), and the app
 * reads every field of an answer under the key "". So the stand-in reads that one value: a session
 * token or an account's name answers the account (the name check reads it as "taken"), anything
 * else is refused (401); passwords never arrive. GET answers the server list. An answer object
 * keeps the field written last: the id of a server, the name of an account.
 */
public final class AccountApi implements HttpHandler {

    private static final String KEY = "";
    private final File file;

    public AccountApi(File file) {
        this.file = file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            serve(exchange);
        } catch (JSONException error) {
            throw new IOException(error);
        }
    }

    private void serve(HttpExchange exchange) throws IOException, JSONException {
        JSONObject store = new JSONObject(Files.readString(file.toPath()));
        if (exchange.getRequestMethod().equals("GET")) {
            JSONArray servers = new JSONArray();
            JSONArray stored = store.getJSONArray("servers");
            for (int i = 0; i < stored.length(); i++) {
                JSONObject server = stored.getJSONObject(i);
                servers.put(new JSONObject().put(KEY, server.getString("name")).put(KEY, server.getInt("id")));
            }
            answer(exchange, 200, new JSONObject().put(KEY, servers));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object value = body.isEmpty() ? null : new JSONObject(body).opt(KEY);
        String session = store.getJSONObject("sessions").optString(String.valueOf(value), null);
        JSONObject account = account(store, session != null ? session : String.valueOf(value));
        if (account != null) {
            answer(exchange, 200, new JSONObject().put(KEY, account));
        } else {
            answer(exchange, 401, new JSONObject().put(KEY, "wrong name or password"));
        }
    }

    private static JSONObject account(JSONObject store, String name) throws JSONException {
        JSONArray accounts = store.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("name").equalsIgnoreCase(name)) {
                return new JSONObject().put(KEY, account.getLong("money")).put(KEY, account.getString("name"));
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
