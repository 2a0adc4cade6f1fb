// Stand-in for Serene Seasons' SeasonTime, with the default 8 days a sub-season.
package sereneseasons.season;

import sereneseasons.api.season.Season;

public class SeasonTime {

    public static final SeasonTime ZERO = new SeasonTime(0);

    private final int cycleTicks;

    public SeasonTime(int cycleTicks) {
        this.cycleTicks = cycleTicks;
    }

    public int getSubSeasonDuration() {
        // Fixed here; Serene Seasons reads this from its config.
        return 8 * 24000;
    }

    public Season.SubSeason getSubSeason() {
        return Season.SubSeason.values()[cycleTicks / getSubSeasonDuration() % 12];
    }
}
