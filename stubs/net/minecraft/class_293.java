// Plain stand-in for Minecraft 1.20.1's VertexFormat and its DrawMode (class_5596).
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        // DEBUG_LINES
        field_29344
    }
}
