// Plain stand-in for Minecraft 1.20.1's Block: a name and a map colour.
package net.minecraft;

public class class_2248 {
    private final String name;
    private final class_3620 mapColor;

    public class_2248(String name, class_3620 mapColor) {
        this.name = name;
        this.mapColor = mapColor;
    }

    public class_3620 method_26403() {
        return mapColor;
    }

    @Override
    public String toString() {
        // Gives the bare name; Minecraft's Block prints Block{ and its id }.
        return name;
    }
}
