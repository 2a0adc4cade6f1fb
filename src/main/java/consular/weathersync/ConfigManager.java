/*
 * Holds the two sync switches in a static Config that loadConfig fills from
 * config/weathersync.json, or writes there with defaults when the file is absent. The getters read
 * whichever object is current, so loadConfig must run before they reflect the file.
 */
package consular.weathersync;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigManager {

    private static final Path CONFIG_PATH = Path.of("config", "weathersync.json");
    private static final Gson GSON = new Gson();

    private static Config config = new Config();

    private static class Config {
        boolean syncWeather = true;
        boolean syncMoonPhase = true;
    }

    public static void loadConfig() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                // Fields absent from the JSON keep their initializer default of true.
                config = GSON.fromJson(Files.readString(CONFIG_PATH), Config.class);
            } else {
                config = new Config();
                Files.createDirectories(CONFIG_PATH.getParent());
                Files.writeString(CONFIG_PATH, GSON.toJson(config));
            }
        } catch (Exception e) {
            // A failure is only printed, and the config held at that moment stays in use.
            e.printStackTrace();
        }
    }

    public static boolean isSyncWeatherEnabled() {
        return config.syncWeather;
    }

    public static boolean isSyncMoonPhaseEnabled() {
        return config.syncMoonPhase;
    }
}
