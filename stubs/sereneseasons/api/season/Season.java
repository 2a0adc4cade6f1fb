// Stand-in for Serene Seasons' Season: its sub-seasons, in cycle order.
package sereneseasons.api.season;

public class Season {

    public enum SubSeason {
        EARLY_SPRING, MID_SPRING, LATE_SPRING,
        EARLY_SUMMER, MID_SUMMER, LATE_SUMMER,
        EARLY_AUTUMN, MID_AUTUMN, LATE_AUTUMN,
        EARLY_WINTER, MID_WINTER, LATE_WINTER
    }
}
