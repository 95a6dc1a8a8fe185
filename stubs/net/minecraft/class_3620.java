// Plain stand-in for Minecraft 1.20.1's MapColor: the RGB colour alone.
package net.minecraft;

public class class_3620 {
    public final int field_16011;

    public class_3620(int rgb) {
        field_16011 = rgb;
    }
}
