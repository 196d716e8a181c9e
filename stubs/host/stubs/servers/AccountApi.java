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
 * keeps its servers, accounts and sessions in a JSON file. GET answers the server list
 * ({"servers": [{"id", "name"}]}); a POST with a known session ("token") or an account's "name" and
 * "password" answers the account ({"account": {"name", "money"}}), anything else is refused (401,
 * {"error"}). The app's own JSON keys and API paths are hidden strings (""), so what it sends carries
 * none of these names and it finds none of them in an answer.
 */
public final class AccountApi implements HttpHandler {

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
                servers.put(new JSONObject().put("id", server.getInt("id")).put("name", server.getString("name")));
            }
            answer(exchange, 200, new JSONObject().put("servers", servers));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        String session = store.getJSONObject("sessions").optString(request.optString("token"), null);
        JSONObject account = session != null ? account(store, session, null)
                : account(store, request.optString("name"), request.optString("password"));
        if (account != null) {
            answer(exchange, 200, new JSONObject().put("account", account));
        } else {
            answer(exchange, 401, new JSONObject().put("error", "wrong name or password"));
        }
    }

    /** The account of that name, with that password unless the session already names it. */
    private static JSONObject account(JSONObject store, String name, String password) throws JSONException {
        JSONArray accounts = store.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("name").equalsIgnoreCase(name)
                    && (password == null || account.getString("password").equals(password))) {
                return new JSONObject().put("name", account.getString("name")).put("money", account.getLong("money"));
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
