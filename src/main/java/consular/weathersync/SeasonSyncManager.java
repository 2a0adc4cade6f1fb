package consular.weathersync;

import java.time.LocalDate;

import net.minecraft.class_3218;

import sereneseasons.api.season.Season;
import sereneseasons.season.SeasonHandler;
import sereneseasons.season.SeasonSavedData;
import sereneseasons.season.SeasonTime;

public class SeasonSyncManager {

    private static boolean isSouthernHemisphere = false;

    // Method to update the hemisphere flag based on latitude
    public static void updateHemisphere(double latitude) {
        isSouthernHemisphere = latitude < 0;
    }

    // Method to synchronize the in-game season with the real-world season
    public static void syncSeasons(class_3218 world) {
        // Runs only when method_8608 is false, so the work is skipped on any world where that
        // check is true.
        if (!world.method_8608()) {
            int month = LocalDate.now().getMonthValue();

            // Update the hemisphere flag based on the current location
            double[] coordinates = LocationFetcher.getServerLocation();
            if (coordinates == null) return;
            updateHemisphere(coordinates[0]);

            // Adjust the month if in the Southern Hemisphere
            if (isSouthernHemisphere) {
                // Shift the month by 6 to account for seasonal differences in the Southern Hemisphere
                month = (month + 6) % 12;
                if (month == 0) {
                    month = 12; // Ensure December is represented correctly as month 12
                }
            }

            Season.SubSeason newSubSeason;
            // Month 11 has no case of its own and falls to the default, so it maps to LATE_AUTUMN.
            switch (month) {
                case 1 -> newSubSeason = Season.SubSeason.MID_WINTER;
                case 2 -> newSubSeason = Season.SubSeason.LATE_WINTER;
                case 3 -> newSubSeason = Season.SubSeason.EARLY_SPRING;
                case 4 -> newSubSeason = Season.SubSeason.MID_SPRING;
                case 5 -> newSubSeason = Season.SubSeason.LATE_SPRING;
                case 6 -> newSubSeason = Season.SubSeason.EARLY_SUMMER;
                case 7 -> newSubSeason = Season.SubSeason.MID_SUMMER;
                case 8 -> newSubSeason = Season.SubSeason.LATE_SUMMER;
                case 9 -> newSubSeason = Season.SubSeason.EARLY_AUTUMN;
                case 10 -> newSubSeason = Season.SubSeason.MID_AUTUMN;
                case 12 -> newSubSeason = Season.SubSeason.EARLY_WINTER;
                default -> newSubSeason = Season.SubSeason.LATE_AUTUMN;
            }

            // Get the current in-game season data
            SeasonSavedData savedData = SeasonHandler.getSeasonSavedData(world);
            SeasonTime seasonTime = new SeasonTime(savedData.seasonCycleTicks);
            Season.SubSeason currentSubSeason = seasonTime.getSubSeason();

            // Only update the sub-season if it has changed
            if (newSubSeason == currentSubSeason) {
                return;
            }

            // Update the sub-season cycle ticks to reflect the new sub-season
            savedData.seasonCycleTicks = SeasonTime.ZERO.getSubSeasonDuration() * newSubSeason.ordinal();

            // Mark the data as dirty to ensure it gets saved
            savedData.method_78(true);

            // Send season update to clients
            SeasonHandler.sendSeasonUpdate(world);
        }
    }
}
