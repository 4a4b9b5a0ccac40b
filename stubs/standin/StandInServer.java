// Stand-in for the vehicle-details, licence-details and fuel-price servers, which can't be had here. It
// answers the app's requests from a small data file (stubs/standin/data.json) on this machine only.
// Run: java -cp <classes and gson> standin.StandInServer [port] [data file]; tests call start().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StandInServer {

    /**
     * Serves POST /vehicle {"registrationNo"}, POST /licence {"licenseNo"}, GET /states and POST /prices
     * (form field city_ids) on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // An unknown number gets an empty body, as the real services answer.
        server.createContext("/vehicle", exchange ->
                reply(exchange, lookup(data.getAsJsonObject("vehicles"), field(body(exchange), "registrationNo"))));
        server.createContext("/licence", exchange -> {
            String number = field(body(exchange), "licenseNo");
            reply(exchange, number.isEmpty() ? "{\"status\":\"Server Error\"}" : lookup(data.getAsJsonObject("licences"), number));
        });
        server.createContext("/states", exchange -> {
            JsonObject states = new JsonObject();
            states.add("state", data.get("states"));
            reply(exchange, states.toString());
        });
        server.createContext("/prices", exchange -> {
            String cityId = "";
            for (String pair : body(exchange).split("&")) {
                if (pair.startsWith("city_ids=")) {
                    cityId = URLDecoder.decode(pair.substring("city_ids=".length()), StandardCharsets.UTF_8);
                }
            }
            JsonElement price = data.getAsJsonObject("prices").get(cityId);
            JsonArray cities = new JsonArray();
            if (price != null) {
                JsonArray priceList = new JsonArray();
                priceList.add(price);
                JsonObject city = new JsonObject();
                city.add("price", priceList);
                cities.add(city);
            }
            JsonObject prices = new JsonObject();
            prices.add("data", cities);
            reply(exchange, prices.toString());
        });
        server.start();
        return server;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    // The named field of a JSON body, upper-cased and without spaces; empty when the body has none.
    private static String field(String body, String name) {
        try {
            JsonElement value = JsonParser.parseString(body).getAsJsonObject().get(name);
            return value == null ? "" : value.getAsString().replaceAll("\\s", "").toUpperCase();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String lookup(JsonObject records, String number) {
        JsonElement record = records.get(number);
        return record == null ? "" : record.toString();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/standin/data.json"));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
