/*
 * Looks up the latitude and longitude of the machine's public address from ip-api.com and returns
 * null when the lookup fails or throws.
 */
package consular.weathersync;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;

public class LocationFetcher {

    // {latitude, longitude} of the server's public address, else null
    public static double[] getServerLocation() {
        try {
            InputStreamReader reader = new InputStreamReader(new URL("http://ip-api.com/json").openStream());
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            reader.close();

            // The service reports a failed lookup in its status field, not by an HTTP error, so
            // status is checked before reading lat and lon.
            if (!json.get("status").getAsString().equals("success")) return null;
            return new double[]{json.get("lat").getAsDouble(), json.get("lon").getAsDouble()};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
