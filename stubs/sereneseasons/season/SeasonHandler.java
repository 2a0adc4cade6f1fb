// Stand-in for Serene Seasons' SeasonHandler: keeps each world's season data; prints what it sends.
package sereneseasons.season;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3218;

public class SeasonHandler {

    private static final Map<class_3218, SeasonSavedData> savedData = new HashMap<>();

    public static SeasonSavedData getSeasonSavedData(class_3218 world) {
        return savedData.computeIfAbsent(world, w -> new SeasonSavedData());
    }

    /**
     * Only prints; Serene Seasons sends it to the world's players.
     */
    public static void sendSeasonUpdate(class_3218 world) {
        System.out.println("Season update: " + new SeasonTime(getSeasonSavedData(world).seasonCycleTicks).getSubSeason());
    }
}
