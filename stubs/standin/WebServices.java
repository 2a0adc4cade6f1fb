// Stand-in for the weather API and the IP geolocation service, reached as the JVM's HTTP proxy,
// answering from a place file read on each request. Usage: WebServices PLACE_FILE PORT
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Properties;

public class WebServices {

    private static final String[] MOON_PHASES = ("New Moon,Waxing Crescent,First Quarter,Waxing Gibbous,"
            + "Full Moon,Waning Gibbous,Last Quarter,Waning Crescent").split(",");

    public static void main(String[] args) throws IOException {
        start(Path.of(args[0]), Integer.parseInt(args[1]));
    }

    public static HttpServer start(Path placeFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Properties place = new Properties();
            place.load(new StringReader(Files.readString(placeFile)));
            String date = place.getProperty("date");
            // Days from the new moon of 2000-01-06 18:14 UTC to noon of the date, else of today
            double age = (date == null ? LocalDate.now() : LocalDate.parse(date)).toEpochDay() + 0.5 - 10962.7597;
            // The request's query is ignored here, unlike the real weather API, which answers for
            // the queried place and rejects a request with no key.
            String body = switch (exchange.getRequestURI().getPath()) {
                case "/json" -> place.getProperty("lat") == null ? "{\"status\":\"fail\"}" : String.format(
                        "{\"status\":\"success\",\"lat\":%s,\"lon\":%s}", place.getProperty("lat"), place.getProperty("lon"));
                case "/v1/current.json" -> String.format("{\"location\":{\"tz_id\":\"%s\"},\"current\":"
                                + "{\"condition\":{\"text\":\"%s\"},\"precip_mm\":%s,\"cloud\":%s}}", place.getProperty("tz_id"),
                        place.getProperty("condition"), place.getProperty("precip_mm"), place.getProperty("cloud"));
                case "/v1/astronomy.json" -> "{\"astronomy\":{\"astro\":{\"moon_phase\":\""
                        + MOON_PHASES[Math.floorMod(Math.round(age / 29.530588853 * 8), 8)] + "\"}}}";
                default -> "";
            };
            exchange.sendResponseHeaders(200, body.getBytes().length);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }
}
