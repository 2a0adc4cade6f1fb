// Stand-in for Serene Seasons' saved season data of a world.
package sereneseasons.season;

import net.minecraft.class_18;

public class SeasonSavedData extends class_18 {
    public int seasonCycleTicks;
}
