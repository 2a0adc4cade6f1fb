/*
 * Runs the mod against the local WebServices, with a place file that sets the location, the
 * weather and the date for each case. Before each test, the place is sunny and northern and the
 * config is rewritten with defaults.
 */
package consular.weathersync;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sereneseasons.season.SeasonHandler;
import sereneseasons.season.SeasonTime;
import standin.WebServices;

class WeatherSyncTest {

    private static final Path PLACE = Path.of("place.properties");
    private static final Path CONFIG = Path.of("config", "weathersync.json");

    @BeforeAll
    static void startWebServices() throws Exception {
        // Port 0 picks a free port, and the http.proxy properties send the JVM's plain-HTTP URL
        // connections to that server.
        System.setProperty("http.proxyPort", "" + WebServices.start(PLACE, 0).getAddress().getPort());
        System.setProperty("http.proxyHost", "localhost");
    }

    @BeforeEach
    void defaults() throws Exception {
        place("51.5", "Sunny", 0);
        // With the file gone, loadConfig writes and loads defaults, so switches from an earlier
        // test are not left on.
        Files.deleteIfExists(CONFIG);
        ConfigManager.loadConfig();
    }

    private static void place(String lat, String condition, double precipitation) throws Exception {
        Files.writeString(PLACE, "lat=" + lat + "\nlon=0\ntz_id=Europe/London\ncondition=" + condition
                + "\nprecip_mm=" + precipitation + "\ncloud=50\ndate=2026-12-24\n");
    }

    private static String syncWeather(String condition, double precipitation) throws Exception {
        place("51.5", condition, precipitation);
        // Day 13 at tick 1234: a changed day shows a moon phase was applied, and the 1234 shows
        // the time of day was kept.
        class_3218 world = new class_3218(13 * 24000 + 1234);
        WeatherSyncManager.syncWeather(world);
        return world.method_8419() + " " + world.method_8546() + " " + world.method_8532();
    }

    private static int subSeason(class_3218 world) {
        return new SeasonTime(SeasonHandler.getSeasonSavedData(world).seasonCycleTicks).getSubSeason().ordinal();
    }

    @Test
    void firstTickSyncsWeatherAndSeason() throws Exception {
        place("51.5", "Moderate rain", 2);
        new WeatherSync().onInitialize();
        class_3218 world = new class_3218(0);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        assertEquals(true, world.method_8419());
        // December gives (12 + 9) % 12 = 9, EARLY_WINTER, for this northern place.
        assertEquals((LocalDate.now().getMonthValue() + 9) % 12, subSeason(world));
    }

    @Test
    void weatherFromConditionAndPrecipitation() throws Exception {
        // 193234 is 8 * 24000 + 1234, so the full moon of the place's date moved the world from
        // day 13 to day 8.
        assertEquals("true false 193234", syncWeather("Overcast", 0.3));
        assertEquals("true true 193234", syncWeather("Patchy light rain with thunder", 0));
        assertEquals("Europe/London", WeatherSync.TIMEZONE_ID);
    }

    @Test
    void fullMoonLandsOnPhaseZeroKeepingTimeOfDay() throws Exception {
        // 2026-12-24 is a full moon: day 8, the first of the world's second cycle
        assertEquals("false false " + (8 * 24000 + 1234), syncWeather("Sunny", 0));
    }

    @Test
    void southIsSixSubSeasonsOnAndUnchangedIsNotSent() throws Exception {
        class_3218 north = new class_3218(0);
        SeasonSyncManager.syncSeasons(north);
        place("-33.9", "Sunny", 0);
        class_3218 south = new class_3218(0);
        SeasonSyncManager.syncSeasons(south);
        assertEquals((subSeason(north) + 6) % 12, subSeason(south));

        // Clearing the dirty flag first shows that a repeat sync for the same date leaves the data
        // unmarked.
        SeasonHandler.getSeasonSavedData(south).method_78(false);
        SeasonSyncManager.syncSeasons(south);
        assertEquals(false, SeasonHandler.getSeasonSavedData(south).method_79());
        // A place that can't be found skips the sync without throwing
        Files.writeString(PLACE, "");
        // An empty place file makes /json answer fail, so the location lookup gives null.
        SeasonSyncManager.syncSeasons(north);
    }

    @Test
    void configTurnsSyncsOff() throws Exception {
        Files.writeString(CONFIG, "{\"syncWeather\":false,\"syncMoonPhase\":false}");
        ConfigManager.loadConfig();
        // With both switches off, the world keeps day 13 and clear weather despite the rain.
        assertEquals("false false " + (13 * 24000 + 1234), syncWeather("Moderate rain", 2));
    }
}
