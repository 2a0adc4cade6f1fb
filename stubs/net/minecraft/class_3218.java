// Stand-in for Minecraft's server world: keeps rain, thunder and the time of day, printing each change.
package net.minecraft;

public class class_3218 {

    private boolean raining;
    private boolean thundering;
    private long timeOfDay;

    public class_3218(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public boolean method_8608() {
        return false;
    }

    /**
     * Both durations are ignored here, unlike Minecraft's server world, which keeps them as the
     * weather's remaining times.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        print();
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
        print();
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    private void print() {
        System.out.println("World: raining " + raining + ", thundering " + thundering + ", time of day " + timeOfDay);
    }
}
