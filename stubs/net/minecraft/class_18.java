// Stand-in for Minecraft's saved world data: its dirty flag.
package net.minecraft;

public class class_18 {

    private boolean dirty;

    public void method_78(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean method_79() {
        return dirty;
    }
}
