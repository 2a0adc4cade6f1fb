/*
 * Loads the config, then runs the weather and season syncs on the first end-of-world-tick call and
 * every 6000 calls after it.
 */
package consular.weathersync;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class WeatherSync implements ModInitializer {

    public static String TIMEZONE_ID;

    private static final int SYNC_INTERVAL_TICKS = 6000;

    private static int tickCounter = 0;

    @Override
    public void onInitialize() {
        ConfigManager.loadConfig();

        // Sync on the first world tick, then every SYNC_INTERVAL_TICKS
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // The counter is static and shared by every world, so the counter, not the world,
            // decides which call syncs.
            if (tickCounter++ % SYNC_INTERVAL_TICKS == 0) {
                WeatherSyncManager.syncWeather(world);
                SeasonSyncManager.syncSeasons(world);
            }
        });
    }
}
