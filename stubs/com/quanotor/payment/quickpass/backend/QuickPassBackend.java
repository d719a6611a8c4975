/*
 * Stand-in for the quick pass server, which can't be had here: an HTTP server on loopback with the
 * four calls of QPHttpService (validateSdk, mobileTypeCheck, nfcCheck, queryAccountInfo), answering
 * from the request and from the data file backend.json beside it. It never calls out.
 */
package com.quanotor.payment.quickpass.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The quick pass server on 127.0.0.1 and a free port. Each call takes the request as a JSON object
 * and answers with a JSON object: HTTP 200 with the response, or an error status with the server's
 * code and message.
 */
public class QuickPassBackend {
    private final HttpServer server;
    private final JsonObject data;

    private QuickPassBackend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Loads backend.json from the class path and starts the server.
     */
    public static QuickPassBackend start() {
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            QuickPassBackend backend = new QuickPassBackend(server, loadData());
            backend.route("/validateSdk", backend::validateSdk);
            backend.route("/mobileTypeCheck", backend::mobileTypeCheck);
            backend.route("/nfcCheck", backend::nfcCheck);
            backend.route("/queryAccountInfo", backend::queryAccountInfo);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The base address for CoreConfig.serverUrl, ending in "/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = QuickPassBackend.class.getResourceAsStream("backend.json")) {
            if (in == null) {
                throw new IOException("backend.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * SDK versions below the data's minimum are refused with the data's code.
     */
    private Answer validateSdk(JsonObject request) {
        JsonObject sdk = data.getAsJsonObject("sdk");
        boolean valid = compareVersions(text(request, "sdkVersion"), text(sdk, "minVersion")) >= 0;
        JsonObject response = new JsonObject();
        response.addProperty("valid", valid);
        if (!valid) {
            response.addProperty("code", text(sdk, "refusedCode"));
        }
        return new Answer(200, response);
    }

    /**
     * The brand's download and wallet data; a brand that signs the date also gets today's date and
     * the server's signature of it.
     */
    private Answer mobileTypeCheck(JsonObject request) {
        JsonObject brand = brand(request);
        JsonObject response = brand.getAsJsonObject("mobileType").deepCopy();
        if (brand.has("signsDate") && brand.get("signsDate").getAsBoolean()) {
            JsonObject sign = data.getAsJsonObject("sign");
            String date = new SimpleDateFormat(text(sign, "dateFormat"), Locale.US).format(new Date());
            response.addProperty("dateStr", date);
            response.addProperty("signDate", sign(sign, date));
        }
        return new Answer(200, response);
    }

    private Answer nfcCheck(JsonObject request) {
        return new Answer(200, brand(request).getAsJsonObject("nfc"));
    }

    /**
     * The account of the request's pin; the request's token pan stands in for a card id the data
     * leaves empty. An unknown pin gets the data's error answer.
     */
    private Answer queryAccountInfo(JsonObject request) {
        JsonObject accounts = data.getAsJsonObject("accounts");
        String pin = text(request, "pin");
        if (pin == null || !accounts.has(pin)) {
            JsonObject error = data.getAsJsonObject("unknownAccount").deepCopy();
            int status = error.remove("httpStatus").getAsInt();
            return new Answer(status, error);
        }
        JsonObject account = accounts.getAsJsonObject(pin).deepCopy();
        JsonObject cardInfo = account.getAsJsonObject("cardInfo");
        String tokenPan = text(request, "tokenPan");
        if (cardInfo != null && isEmpty(text(cardInfo, "tokenPan")) && !isEmpty(tokenPan)) {
            cardInfo.addProperty("tokenPan", tokenPan);
        }
        return new Answer(200, account);
    }

    /**
     * The data of the request's brand, compared without case; the data's other-brand entry when the
     * brand is not listed.
     */
    private JsonObject brand(JsonObject request) {
        String name = text(request, "brand");
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("brands").entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return data.getAsJsonObject("otherBrand");
    }

    /**
     * The Base64 MAC of the text with the data's algorithm and key.
     */
    private static String sign(JsonObject sign, String text) {
        try {
            String algorithm = text(sign, "algorithm");
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(text(sign, "key").getBytes(StandardCharsets.UTF_8), algorithm));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares dotted versions part by part as numbers; a missing or non-numeric part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Integer.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private void route(String path, final Call call) {
        server.createContext(path, exchange -> {
            Answer answer;
            try (InputStream in = exchange.getRequestBody()) {
                JsonElement request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                answer = request.isJsonObject()
                        ? call.answer(request.getAsJsonObject())
                        : error(400, "BAD_REQUEST", "The request is not a JSON object");
            } catch (JsonParseException e) {
                answer = error(400, "BAD_REQUEST", e.getMessage());
            } catch (RuntimeException e) {
                answer = error(500, "SERVER_ERROR", String.valueOf(e));
            }
            send(exchange, answer);
        });
    }

    private static Answer error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new Answer(status, body);
    }

    private static void send(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes = answer.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * One call of the server.
     */
    private interface Call {
        Answer answer(JsonObject request);
    }

    private static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }
}
