package consular.weathersync;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import net.minecraft.class_3218;

public class WeatherSyncManager {

    public static void syncWeather(class_3218 world) {
        try {
            // Index 0 is read as latitude and index 1 as longitude.
            double[] coordinates = LocationFetcher.getServerLocation();
            if (coordinates == null) return;

            double lat = coordinates[0];
            double lon = coordinates[1];

            // Locale.US forces a dot as the decimal separator, so the query always reads "lat,lon"
            // even on locales that use a comma.
            String latStr = String.format(Locale.US, "%.6f", lat);
            String lonStr = String.format(Locale.US, "%.6f", lon);

            String API_KEY = "YOUR_WEATHERAPI_KEY";

            // Weather API URL
            String weatherApiUrl = String.format(
                    "http://api.weatherapi.com/v1/current.json?key=%s&q=%s,%s",
                    API_KEY, latStr, lonStr
            );

            // Astronomy API URL for moon phase
            String astronomyApiUrl = String.format(
                    "http://api.weatherapi.com/v1/astronomy.json?key=%s&q=%s,%s",
                    API_KEY, latStr, lonStr
            );

            // Fetch weather data
            HttpURLConnection weatherConnection = (HttpURLConnection) new URL(weatherApiUrl).openConnection();
            weatherConnection.setRequestMethod("GET");
            weatherConnection.setRequestProperty("User-Agent", "Mozilla/5.0");

            InputStreamReader weatherReader = new InputStreamReader(weatherConnection.getInputStream());
            JsonObject weatherJson = JsonParser.parseReader(weatherReader).getAsJsonObject();
            weatherReader.close();

            // Store the timezone ID in WeatherSync class
            WeatherSync.TIMEZONE_ID = weatherJson.getAsJsonObject("location").get("tz_id").getAsString();

            JsonObject current = weatherJson.getAsJsonObject("current");
            String condition = current.getAsJsonObject("condition").get("text").getAsString().toLowerCase();
            double rainfall = current.get("precip_mm").getAsDouble();
            double clouds = current.get("cloud").getAsDouble();

            // Determine weather types
            boolean isRaining = condition.contains("rain") || condition.contains("snow") || rainfall > 0.0;
            boolean isThundering = condition.contains("thunder");

            // Separate sync logic for weather and moon phase
            if (ConfigManager.isSyncWeatherEnabled()) {
                // Sync weather, but do not set the time
                world.method_27910(0, 24000, isRaining, isThundering);
            }

            // Moon phase sync only if syncMoonPhase is enabled
            if (ConfigManager.isSyncMoonPhaseEnabled()) {
                // Fetch moon phase data
                HttpURLConnection astronomyConnection = (HttpURLConnection) new URL(astronomyApiUrl).openConnection();
                astronomyConnection.setRequestMethod("GET");
                astronomyConnection.setRequestProperty("User-Agent", "Mozilla/5.0");

                InputStreamReader astronomyReader = new InputStreamReader(astronomyConnection.getInputStream());
                JsonObject astronomyJson = JsonParser.parseReader(astronomyReader).getAsJsonObject();
                astronomyReader.close();

                String moonPhaseString = astronomyJson.getAsJsonObject("astronomy").getAsJsonObject("astro")
                        .get("moon_phase").getAsString();

                // Sync the moon phase based on the current world time
                syncMoonPhase(world, convertMoonPhase(moonPhaseString));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Helper method to convert moon phase strings to integer values
    private static int convertMoonPhase(String moonPhase) {
        // Case is ignored. An unknown phase text yields -1, which syncMoonPhase treats as "skip".
        return switch (moonPhase.toLowerCase()) {
            case "new moon" -> 5;
            case "waxing crescent" -> 6;
            case "first quarter" -> 7;
            case "waxing gibbous" -> 8;
            case "full moon" -> 1;
            case "waning gibbous" -> 2;
            case "last quarter" -> 3;
            case "waning crescent" -> 4;
            default -> -1;  // Invalid moon phase
        };
    }

    private static void syncMoonPhase(class_3218 world, int desiredMoonPhase) {
        // A value of -1 means the phase text was not recognised, so the world time is left
        // unchanged.
        if (desiredMoonPhase == -1) {
            System.out.println("Invalid moon phase received, skipping sync.");
            return;
        }

        // Get the current world time in ticks (server time)
        long currentTicks = world.method_8532();

        // Calculate how many full Minecraft days have passed
        long timeOfDay = currentTicks % 24000;  // Time of day (0-23999)
        long fullDays = currentTicks / 24000;   // How many full days have passed

        // Adjust fullDays to match the desired moon phase (1-8, on day 0-7 of the cycle)
        long desiredDay = fullDays - (fullDays % 8) + desiredMoonPhase - 1;

        // Rebuild the time from the adjusted day count, keeping the time of day
        long newTime = (desiredDay * 24000) + timeOfDay;

        // Apply the new time of day
        world.method_29199(newTime);
    }

}
