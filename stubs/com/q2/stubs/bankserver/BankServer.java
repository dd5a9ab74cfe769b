/*
 * Keeps at most one server per port in a static map guarded by the class lock. Each instance loads
 * the JSON data once, and handle serves every /mobilews/ request under the instance lock, finding
 * the user from the Q2Token cookie that logonUser hands out. Deposits accepted by rdcCreate are
 * appended to the loaded array, so they count toward that day's limit and appear in rdcHistory.
 */
package com.q2.stubs.bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the bank's mobile web-service server, which is not available here. It serves the
 * calls of com.q2.app.ws.ServiceCalls on 127.0.0.1: sign-in (POST /mobilews/logonUser), check
 * deposit info (GET /mobilews/rdcInfo), deposit (POST /mobilews/rdcCreate) and deposit history
 * (GET /mobilews/rdcHistory). Users, their accounts, the deposit limits and the deposits it
 * starts with come from stubs/bankserver-data.json (read relative to the working directory);
 * deposits made through it are kept in memory until stop().
 */
public class BankServer {
    private static final Map<Integer, BankServer> RUNNING = new HashMap<>();
    private static final String TOKEN_COOKIE = "Q2Token";

    private final int port;
    private final HttpServer server;
    private final JsonObject config;
    private final JsonArray users;
    private final JsonArray deposits;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    /**
     * Starts the server on the port, or returns the one already running there.
     */
    public static synchronized BankServer start(int port) {
        BankServer bankServer = RUNNING.get(port);
        if (bankServer == null) {
            try {
                bankServer = new BankServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RUNNING.put(port, bankServer);
        }
        return bankServer;
    }

    public void stop() {
        synchronized (BankServer.class) {
            server.stop(0);
            RUNNING.remove(port);
        }
    }

    private BankServer(int port) throws IOException {
        this.port = port;
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/bankserver-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        config = data.getAsJsonObject("config");
        users = data.getAsJsonArray("users");
        deposits = data.getAsJsonArray("deposits");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobilews/", this::handle);
        server.start();
    }

    /** A status and JSON body to answer with. */
    private static class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        synchronized (this) {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            JsonObject user = sessions.get(cookie(exchange, TOKEN_COOKIE));
            if (call.equals("POST /mobilews/logonUser")) {
                reply = logonUser(readBody(exchange));
            } else if (user == null) {
                reply = new Reply(401, message("Your session has ended. Please sign in again."));
            } else if (call.equals("GET /mobilews/rdcInfo")) {
                reply = rdcInfo(user);
            } else if (call.equals("POST /mobilews/rdcCreate")) {
                reply = rdcCreate(user, readBody(exchange));
            } else if (call.equals("GET /mobilews/rdcHistory")) {
                reply = rdcHistory(user);
            } else {
                reply = new Reply(404, message("Unknown call " + call));
            }
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply logonUser(JsonObject request) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("userId").getAsString().equals(text(request, "userId"))
                    && user.get("password").getAsString().equals(text(request, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                answer.addProperty("userId", user.get("userId").getAsString());
                answer.addProperty("displayName", user.get("displayName").getAsString());
                return new Reply(200, answer);
            }
        }
        return new Reply(401, message("The user ID or password is incorrect."));
    }

    /**
     * The user's deposit accounts and the configuration; a user without check deposit gets 403
     * with UserValid false.
     */
    private Reply rdcInfo(JsonObject user) {
        boolean enabled = user.get("rdcEnabled").getAsBoolean();
        JsonObject userConfig = config.deepCopy();
        userConfig.addProperty("UserValid", enabled);
        JsonObject form = new JsonObject();
        form.addProperty("config", base64(userConfig));
        if (enabled) {
            form.add("accounts", user.getAsJsonArray("accounts"));
        }
        return new Reply(enabled ? 200 : 403, data(form));
    }

    /**
     * Checks the account, the amount against the limits and both images; records an accepted
     * request as "submitted" and answers with the refused fields (none on success).
     */
    private Reply rdcCreate(JsonObject user, JsonObject request) {
        JsonArray fields = new JsonArray();
        JsonObject account = account(user, text(request, "destinationAccountId"));
        if (!user.get("rdcEnabled").getAsBoolean() || account == null) {
            fields.add(field("account", "Choose an account that accepts check deposits."));
        }
        BigDecimal amount = null;
        try {
            amount = new BigDecimal(text(request, "amount"));
        } catch (RuntimeException e) {
            // Stays null: not a number.
        }
        BigDecimal amountLimit = config.get("AmountLimit").getAsBigDecimal();
        if (amount == null || amount.signum() <= 0) {
            fields.add(field("amount", "Enter the amount of the check."));
        } else if (amount.compareTo(amountLimit) > 0) {
            fields.add(field("amount", "The amount is over the limit of " + dollars(amountLimit) + " per check."));
        }
        int countLimit = config.get("CountLimit").getAsInt();
        if (userDeposits(user, LocalDate.now().toString()).size() >= countLimit) {
            fields.add(field("count", "You have reached the limit of " + countLimit + " deposits per day."));
        }
        if (text(request, "frontImage").isEmpty()) {
            fields.add(field("front", "The image of the check's front is missing."));
        }
        if (text(request, "backImage").isEmpty()) {
            fields.add(field("back", "The image of the check's back is missing."));
        }

        JsonObject outcome = new JsonObject();
        outcome.add("validationFields", fields);
        JsonObject form = new JsonObject();
        if (fields.size() > 0) {
            outcome.addProperty("message", "Your deposit could not be accepted.");
            form.addProperty("config", base64(outcome));
            JsonObject answer = data(form);
            answer.addProperty("errorReturnCode", 1);
            return new Reply(400, answer);
        }
        String transactionId = String.format(Locale.US, "RDC-%04d", deposits.size() + 1);
        JsonObject deposit = new JsonObject();
        deposit.addProperty("userId", user.get("userId").getAsString());
        deposit.addProperty("accountId", account.get("id").getAsString());
        deposit.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        deposit.addProperty("checkNumber", text(request, "checkNumber"));
        deposit.addProperty("date", LocalDate.now().toString());
        deposit.addProperty("transactionId", transactionId);
        deposit.addProperty("state", "submitted");
        deposits.add(deposit);
        outcome.addProperty("message", "Your deposit of " + dollars(amount) + " to "
                + account.get("accountText").getAsString() + " was received. Confirmation " + transactionId + ".");
        form.addProperty("config", base64(outcome));
        JsonObject answer = data(form);
        answer.addProperty("errorReturnCode", 0);
        return new Reply(200, answer);
    }

    /**
     * The user's deposits, newest first, each with its state.
     */
    private Reply rdcHistory(JsonObject user) {
        JsonArray list = new JsonArray();
        List<JsonObject> own = userDeposits(user, null);
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject deposit = own.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("accountText", account(user, deposit.get("accountId").getAsString()).get("accountText").getAsString());
            item.addProperty("amount", deposit.get("amount").getAsString());
            item.addProperty("userName", user.get("displayName").getAsString());
            for (String key : new String[]{"date", "checkNumber", "transactionId", "state"}) {
                item.add(key, deposit.get(key));
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("deposits", list);
        return new Reply(200, answer);
    }

    /** The user's deposits in the order made, only those of the date when one is given. */
    private List<JsonObject> userDeposits(JsonObject user, String date) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : deposits) {
            JsonObject deposit = element.getAsJsonObject();
            if (deposit.get("userId").equals(user.get("userId"))
                    && (date == null || deposit.get("date").getAsString().equals(date))) {
                own.add(deposit);
            }
        }
        return own;
    }

    private static JsonObject account(JsonObject user, String accountId) {
        for (JsonElement element : user.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(accountId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject readBody(HttpExchange exchange) {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** A request's string member, "" when absent or null. */
    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static JsonObject field(String name, String msg) {
        JsonObject field = new JsonObject();
        field.addProperty("field", name);
        field.addProperty("msg", msg);
        field.addProperty("isFatal", true);
        return field;
    }

    /** Wraps a form as {"data": {"form": ...}}. */
    private static JsonObject data(JsonObject form) {
        JsonObject data = new JsonObject();
        data.add("form", form);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The deposit protocol carries its configurations as Base64 of their JSON. */
    private static String base64(JsonObject json) {
        return Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String dollars(BigDecimal amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
